/*
 * Debounced click listener made by the ChangeCityActivity view binder; each click goes unchanged
 * to ChangeCityActivity.onClick with its view.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeCityClickTwo extends DebouncingOnClickListener {
  final ChangeCityActivity$$ViewBinder viewBinder;

  final ChangeCityActivity activity;

  ChangeCityClickTwo(ChangeCityActivity$$ViewBinder viewBinder, ChangeCityActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
