/*
 * Debounced click listener for the refresh control that drops rapid repeat taps and passes
 * accepted clicks, with the view, to WeatherActivity's onClick handler.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherRefreshClickListener extends DebouncingOnClickListener {
  final WeatherActivity$$ViewBinder binder;

  final WeatherActivity activity;

  WeatherRefreshClickListener(WeatherActivity$$ViewBinder binder, WeatherActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.onClick(view);
  }
}
