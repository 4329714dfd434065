/*
 * ButterKnife debounced listener that sends every click on its bound view to
 * CallActivity.viewClick, passing the view along unchanged.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivityClickTwo extends DebouncingOnClickListener {
  final CallActivity$$ViewBinder viewBinder;

  final CallActivity activity;

  CallActivityClickTwo(CallActivity$$ViewBinder viewBinder, CallActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.viewClick(view);
  }
}
