/*
 * ButterKnife debounced click listener that sends every click, with the clicked view, to
 * InfoActivity.click for handling.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoClick extends DebouncingOnClickListener {
  final InfoActivity$$ViewBinder viewBinder;

  final InfoActivity activity;

  InfoClick(InfoActivity$$ViewBinder viewBinder, InfoActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click(view);
  }
}
