/*
 * Debounced click listener from the ChoiceRateAct view binder that passes every click and its view
 * straight to ChoiceRateAct.onClick.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoiceRateClickTwo extends DebouncingOnClickListener {
  final ChoiceRateAct$$ViewBinder viewBinder;

  final ChoiceRateAct activity;

  ChoiceRateClickTwo(ChoiceRateAct$$ViewBinder viewBinder, ChoiceRateAct activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
