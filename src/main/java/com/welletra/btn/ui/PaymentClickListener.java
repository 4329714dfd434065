/*
 * Debounced click listener that drops rapid repeat taps and forwards each accepted click, together
 * with the tapped view, to click(view) on the held PaymentActivity.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentClickListener extends DebouncingOnClickListener {
  final PaymentActivity$$ViewBinder binder;

  final PaymentActivity activity;

  PaymentClickListener(PaymentActivity$$ViewBinder binder, PaymentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
	activity.click(view);
  }
}
