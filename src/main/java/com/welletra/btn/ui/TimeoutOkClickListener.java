/*
 * Handles OK on the call-wait timeout view. When the activity's callData is non-empty, it first
 * sends a cancel request with that data and "N". It then finishes the activity in every case.
 */
package com.welletra.btn.ui;

import android.text.TextUtils;
import android.view.View;

import com.welletra.btn.utils.AppApi;

class TimeoutOkClickListener implements View.OnClickListener {
  final CallWaitHandler handler;

  TimeoutOkClickListener(CallWaitHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    //这里要取消呼叫
    if (!TextUtils.isEmpty(handler.activity.callData)) {
      AppApi.getInstance().requestCancelCall(111, handler.activity, new String[]{handler.activity.callData, "N"}, null);
    }
    handler.activity.finish();
  }
}
