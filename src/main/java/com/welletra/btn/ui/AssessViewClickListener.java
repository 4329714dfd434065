/*
 * Another debounced click listener for AssessActivity; repeated quick taps are dropped, and
 * accepted ones reach the same click(view) handler with the tapped view.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AssessViewClickListener extends DebouncingOnClickListener {
  final AssessActivity$$ViewBinder binder;

  final AssessActivity activity;

  AssessViewClickListener(AssessActivity$$ViewBinder binder, AssessActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.click(view);
  }
}
