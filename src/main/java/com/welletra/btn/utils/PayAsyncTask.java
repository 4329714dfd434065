/*
 * Runs an Alipay H5 payment on the AsyncTask background thread and hands the result to the owning
 * PayHelper's callback on the main thread.
 */
package com.welletra.btn.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

class PayAsyncTask extends AsyncTask {
    final Activity activity;
    final String payUrl;

    final PayHelper owner;

    PayAsyncTask(PayHelper helper, Activity activity, String payUrl) {
        owner = helper;
        this.activity = activity;
        this.payUrl = payUrl;
    }

    protected com.alipay.sdk.util.a doPay(Object[] params) {
        // The PayTask is stored on the owner before h5Pay runs, so the owner holds the task while
        // this thread waits for the payment result.
        owner.payTask = new PayTask(activity);
        return owner.payTask.h5Pay(payUrl, true);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return this.doPay(objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        owner.callback.onPayResult((com.alipay.sdk.util.a) result);
    }
}
