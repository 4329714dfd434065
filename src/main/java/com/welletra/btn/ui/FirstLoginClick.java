/*
 * On click, saves key "isFirstLoad" with value "String", opens the page registered as "mainAct",
 * then finishes this activity.
 */
package com.welletra.btn.ui;

import android.view.View;

import com.welletra.btn.MyApplication;

class FirstLoginClick implements View.OnClickListener {
  final FirstLoginActivity activity;

  FirstLoginClick(FirstLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    MyApplication.getInstance().appComponent.save("isFirstLoad", "String");
    AppManager.getInstance().openPage(activity, "mainAct", null);
    activity.finish();
  }
}
