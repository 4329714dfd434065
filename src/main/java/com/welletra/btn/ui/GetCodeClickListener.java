/*
 * Plain, non-debounced click listener; every tap builds a new DialogHelper for the login activity
 * and shows its voice-code dialog.
 */
package com.welletra.btn.ui;

import android.view.View;

import com.welletra.btn.utils.DialogHelper;

class GetCodeClickListener implements View.OnClickListener {
  final LoginActivity activity;

  GetCodeClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
	new DialogHelper(activity, activity).showVoiceCodeDialog();
  }
}
