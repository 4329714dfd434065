/*
 * Countdown step for the verification-code button. Each run decrements countdownSeconds, disables
 * the button, shows the count with the again_send text and reposts itself one second later; at
 * zero it re-enables the button and restores the get_verify_code label. Starting at 60, the first
 * run shows "59s", and the run that finds 0 ends the chain.
 */
package com.welletra.btn.ui;

import com.welletra.btn.R;

class VerifyCodeCountdownTask implements Runnable {
  final LoginActivity activity;

  VerifyCodeCountdownTask(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
	// A null button stops the chain, since nothing is reposted.
	if (activity.tvGetCode != null) {
	  if (activity.countdownSeconds > 0) {
		activity.countdownSeconds = activity.countdownSeconds - 1;
		activity.tvGetCode.setEnabled(false);
		activity.tvGetCode.setText(activity.countdownSeconds + "s" + activity.getResources().getString(R.string.again_send));
		activity.tvGetCode.setTextSize(12f);
		activity.handler.postDelayed(this, 1000 * 1);
	  } else {
		activity.tvGetCode.setEnabled(true);
		activity.tvGetCode.setTextSize(16f);
		activity.tvGetCode.setText(activity.getResources().getString(R.string.get_verify_code));
	  }
	}
  }
}
