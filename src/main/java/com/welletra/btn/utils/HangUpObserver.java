package com.welletra.btn.utils;

import android.app.Activity;

import com.netease.nimlib.sdk.Observer;

/**
 * SDK observer that finishes the stored activity on every Integer event it receives; the event
 * value is not inspected.
 */
class HangUpObserver implements Observer<Integer> {
  final CallHelper helper;
  final Activity activity;

  HangUpObserver(CallHelper helper, Activity activity) {
    this.helper = helper;
    this.activity = activity;
  }

  @Override
  public void onEvent(Integer integer) {
    activity.finish();
  }
}
