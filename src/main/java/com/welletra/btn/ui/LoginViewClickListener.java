package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that drops rapid repeat taps and passes accepted clicks to
 * viewClick(view) on the held LoginActivity, the same handler its sibling listeners use.
 */
class LoginViewClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity activity;

  LoginViewClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.viewClick(view);
  }
}
