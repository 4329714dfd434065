/*
 * Runnable that switches the given SwipeRefreshLayout into its refreshing state when run; it does
 * not start a data request itself.
 */
package com.welletra.btn.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class WeatherRefreshRunnable implements Runnable {
  final WeatherActivity activity;

  final SwipeRefreshLayout layout;

  WeatherRefreshRunnable(WeatherActivity activity, SwipeRefreshLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }

  @Override
  public void run() {
	layout.setRefreshing(true);
  }
}
