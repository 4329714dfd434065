/*
 * Debounced click listener that drops rapid repeat taps and forwards accepted clicks, with the
 * view, to viewLoginClick on MainActivity, the handler shared by the signed-in controls.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainLoginButtonListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;

  final MainActivity activity;

  MainLoginButtonListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.viewLoginClick(view);
  }
}
