/*
 * Debounced click listener that ignores rapid repeat clicks and sends each accepted click, with
 * its view, to click(view) on the held AssessActivity.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AssessClickListener extends DebouncingOnClickListener {
  final AssessActivity$$ViewBinder binder;

  final AssessActivity activity;

  AssessClickListener(AssessActivity$$ViewBinder binder, AssessActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.click(view);
  }
}
