/*
 * Debounced click listener that drops repeat taps in quick succession and passes accepted clicks,
 * with their view, to click(view) on the held InfoActivity.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoClickListener extends DebouncingOnClickListener {
  final InfoActivity$$ViewBinder binder;

  final InfoActivity activity;

  InfoClickListener(InfoActivity$$ViewBinder binder, InfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.click(view);
  }
}
