package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that drops rapid repeat taps and sends each accepted click to
 * LoginActivity's shared viewClick(view) handler along with the tapped view.
 */
class LoginTextClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity activity;

  LoginTextClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.viewClick(view);
  }
}
