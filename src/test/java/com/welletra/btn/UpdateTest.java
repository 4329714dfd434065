/*
 * Runs the update download service on its own. The start helper replays the URL it is given into a
 * freshly created service with one start command. A real download must reach the package installer
 * as an apk view intent pointing at the file in UpdateConfig.downloadDir, after which the service
 * stops itself. A failed download must show the download-failed toast and also stop the service.
 */
package com.welletra.btn;

import android.app.Application;
import android.content.Intent;

import com.welletra.btn.common.UpdateConfig;
import com.welletra.btn.common.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    private static ServiceController<UpdateService> startService(String url) {
        Intent intent = new Intent(MyApplication.getInstance(), UpdateService.class).putExtra("url", url);
        // Creates the service and delivers a single start command with flags 0 and start id 1.
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadedUpdateIsHandedToTheInstaller() {
        // Derives the download address from server_url by replacing "/api" with the apk path.
        String url = MyApplication.getInstance().getString(R.string.server_url).replace("/api", "/download/btn-update.apk");
        Application app = MyApplication.getInstance();
        UpdateService.startDownload(app, url);
        // Robolectric only records a started service, so the recorded intent's URL is fed into a
        // controller that actually runs it.
        ServiceController<UpdateService> service = startService(shadowOf(app).getNextStartedService().getStringExtra("url"));
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is asked to view the downloaded file with the apk MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(UpdateConfig.downloadDir, "btn-update.apk");
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The file must be non-empty and the service must have stopped itself.
        assertTrue(apk.length() > 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void failedDownloadIsReported() {
        UpdateService.startDownload(MyApplication.getInstance(), "http://localhost/none.apk");
        UpdateService service = startService("http://localhost/none.apk").get();
        // Calls the service's method directly with the URL, a null second argument and a fail
        // reason. After an idle, the failure toast must be the latest toast and the service must
        // have stopped itself.
        service.a("http://localhost/none.apk", null, new OnFileDownloadStatusListener.FileDownloadStatusFailReason("HTTP 404"));
        idle();
        assertEquals(MyApplication.getInstance().getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
