/*
 * ButterKnife debounced click listener that forwards each click, along with the clicked view, to
 * ExchangeRateAct.onClick, which chooses the action.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeRateClickOne extends DebouncingOnClickListener {
  final ExchangeRateAct$$ViewBinder viewBinder;

  final ExchangeRateAct activity;

  ExchangeRateClickOne(ExchangeRateAct$$ViewBinder viewBinder, ExchangeRateAct activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
