/*
 * Runs the call-waiting screen on two message codes. Message 1 starts the spinner and ripple
 * animations and schedules message 11 on activity.handler after 120 seconds. Message 11 stops
 * ringing and ripple, inflates the timeout stub and hooks its OK button to TimeoutOkClickListener.
 */
package com.welletra.btn.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.welletra.btn.R;
import com.welletra.btn.utils.AnimationHelper;

class CallWaitHandler extends Handler {
  final CallWaitActivity activity;

  CallWaitHandler(CallWaitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      AnimationHelper.getInstance().startSpin(activity.rotateBar);
      activity.rippleBackground.startAnimation();
      activity.handler.sendEmptyMessageDelayed(11, 120 * 1000);//等待两分钟超时提醒
    } else if (msg.what == 11) {
      // Skips the timeout view when the delayed message arrives after the activity has begun
      // finishing.
      if (!activity.isFinishing()) {
        activity.stopRingAndRipple();
        View view = activity.timeOut.inflate();
        Button button = ((Button) view.findViewById(R.id.timeout_ok));
        button.setOnClickListener(new TimeoutOkClickListener(this));
      }
    }
  }
}
