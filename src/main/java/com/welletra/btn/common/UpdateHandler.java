/*
 * Runs on the looper of the thread that created it and ends an update download for UpdateService,
 * using the service's savePath, notificationManager and stopSelf.
 */
package com.welletra.btn.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welletra.btn.R;
import com.welletra.btn.utils.ToastUtils;

import java.io.File;

/**
 * UpdateService's messages: 0, the download completed: asks Android to install the saved file;
 * 1, it failed: says so. Either way the service stops.
 */
class UpdateHandler extends Handler {
    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The installer sits at downloadDir plus the service's savePath, which must be set
            // before message 0 arrives.
            intent.setDataAndType(Uri.fromFile(new File(UpdateConfig.downloadDir, service.savePath)),
                    "application/vnd.android.package-archive");
            // A service has no task of its own, so starting an activity from it needs NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        } else if (msg.what == 1) {
            ToastUtils.show(service, R.string.download_failed);
        }
        // Any other message also cancels notification 0 and stops the service.
        service.notificationManager.cancel(0);
        service.stopSelf();
    }
}
