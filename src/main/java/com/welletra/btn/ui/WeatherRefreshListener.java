/*
 * Pull-to-refresh handler for the weather screen. When the city label holds a real name rather
 * than the "- -" placeholder, it requests weather for that city with the activity as the callback;
 * otherwise it asks for a new location fix.
 */
package com.welletra.btn.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.LocationHelper;

class WeatherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final WeatherActivity activity;

  WeatherRefreshListener(WeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
	if (!"- -".equals(activity.tvCityName.getText().toString())) {
	  AppApi.getInstance().requestFishWeatherInfo(901, activity, new String[]{activity.tvCityName.getText().toString()}, activity);
	} else {
	  LocationHelper.getInstance().requestLocation();
	}
  }
}
