/*
 * Runnable that, when run, calls goNext on the held SplashActivity.
 */
package com.welletra.btn.ui;

class SplashStartTask implements Runnable {
  final SplashActivity activity;

  SplashStartTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
	activity.goNext();
  }
}
