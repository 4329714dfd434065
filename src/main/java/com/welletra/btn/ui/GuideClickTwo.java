/*
 * ButterKnife debounced listener that passes each click and its view directly to
 * GuideActivity.click for the activity to handle.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickTwo extends DebouncingOnClickListener {
  final GuideActivity$$ViewBinder viewBinder;

  final GuideActivity activity;

  GuideClickTwo(GuideActivity$$ViewBinder viewBinder, GuideActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click(view);
  }
}
