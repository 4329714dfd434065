/*
 * Check-change listener that passes the changed button to rbtnOnChecked on the held
 * AssessActivity; isChecked is not passed on, so the call happens on both check and uncheck.
 */
package com.welletra.btn.ui;

import android.widget.CompoundButton;

class AssessCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final AssessActivity$$ViewBinder binder;

  final AssessActivity activity;

  AssessCheckedListener(AssessActivity$$ViewBinder binder, AssessActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	activity.rbtnOnChecked(button);
  }
}
