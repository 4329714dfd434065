/*
 * Debounced ButterKnife click listener that passes each click, with the clicked view, to
 * CallWaitActivity.viewClick, where the action is chosen.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallWaitClickListener extends DebouncingOnClickListener {
  final CallWaitActivity$$ViewBinder viewBinder;

  final CallWaitActivity activity;

  CallWaitClickListener(CallWaitActivity$$ViewBinder viewBinder, CallWaitActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.viewClick(view);
  }
}
