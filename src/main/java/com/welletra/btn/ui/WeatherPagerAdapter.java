/*
 * Pager adapter that reads the activity's fragments list on every call, so the page count and the
 * pages follow that list; changes to the list need notifyDataSetChanged before they show.
 */
package com.welletra.btn.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class WeatherPagerAdapter extends FragmentStatePagerAdapter {
  final WeatherActivity activity;

  WeatherPagerAdapter(WeatherActivity activity, FragmentManager manager) {
    super(manager);
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return activity.fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
	return activity.fragments.get(position);
  }
}
