/*
 * Shows a splash screen for two seconds, then goNext picks the next screen and finishes this one,
 * so Back does not return here. It opens FirstLoginActivity when no "isFirstLoad" value is stored
 * and MainActivity otherwise.
 */
package com.welletra.btn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;

public class SplashActivity extends BaseActivity {
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_splash);
        // The delay is in milliseconds, and the task is given this activity.
        handler.postDelayed(new SplashStartTask(this), 2000);
    }


    final void goNext() {
        //判断是否第一次登陆
        String firstLogin = MyApplication.getInstance().appComponent.getString("isFirstLoad");

        Intent intent;
        if (TextUtils.isEmpty(firstLogin)) {
            intent = new Intent(this, FirstLoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);

        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending start task so it cannot open the next screen after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
