/*
 * Click listener built on ButterKnife's debouncing base, which drops repeated rapid clicks, that
 * forwards each accepted click to click() on the held AboutActivity.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;

  final AboutActivity activity;

  AboutClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.click();
  }
}
