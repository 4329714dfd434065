/*
 * On click, slides the activity's cover layout to the right by its own width over 200 ms, then
 * stores key "cover" with value "yes" through the app component.
 */
package com.welletra.btn.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.welletra.btn.MyApplication;

class ExchangeRateCoverClick implements View.OnClickListener {
  final ExchangeRateAct activity;

  ExchangeRateCoverClick(ExchangeRateAct activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Width is read at click time, so the slide distance matches the layout's current size.
    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.coverLayout, "translationX", 0, activity.coverLayout.getWidth());
    animator.setDuration(200);
    animator.start();
    MyApplication.getInstance().appComponent.save("cover", "yes");
  }
}
