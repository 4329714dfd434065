/*
 * Handles the result of accepting a call through the AVChat SDK callback. On success it clears the
 * activity's isIncoming flag and shows the earphone button, the reject button and the chronometer.
 * It also restarts the chronometer and, when extraAccount is set, sends a request through AppApi
 * with code 114 and that account. A failure or an exception is only logged.
 */
package com.welletra.btn.ui;

import android.os.SystemClock;
import android.view.View;

import com.welletra.btn.R;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.Logger;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

class CallAcceptCallback implements AVChatCallback<Void> {
  final CallActivity activity;

  CallAcceptCallback(CallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Void v) {
    handleAccepted(v);

  }

  private void handleAccepted(Void aVoid) {
    Logger.log("callhelper:", "接听成功");
    activity.isIncoming = false;
    activity.btnEarPhone.setVisibility(View.VISIBLE);
    activity.btnReject.setVisibility(View.VISIBLE);
    activity.chronometer.setVisibility(View.VISIBLE);//显示计时器
    activity.describ.setText(activity.getResources().getString(R.string.manyu_service));
    // Setting the base to the current elapsed time just before start makes the chronometer count
    // from zero for this call.
    activity.chronometer.setBase(SystemClock.elapsedRealtime());
    activity.chronometer.start();
    if (activity.extraAccount != null) {
      AppApi.getInstance().requestTakeBackCall(114, activity, new String[]{activity.extraAccount}, null);
    }
  }

  @Override
  public void onFailed(int code) {
    Logger.log("callhelper:", "接听失败");
  }

  @Override
  public void onException(Throwable exception) {
    Logger.log("callhelper:", "接听异常");
  }
}
