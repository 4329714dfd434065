/*
 * Holds one shared instance that starts payment tasks and reads order details from H5 pay URLs.
 * pay hands this helper, the activity and the URL to a PayAsyncTask. The callback set by
 * setPayCallback is kept in a package-visible field.
 */
package com.welletra.btn.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class PayHelper {
    static PayHelper instance = new PayHelper();
    PayCallback callback;

    public interface PayCallback {
        void onPayResult(com.alipay.sdk.util.a result);
    }

    PayTask payTask;
    private PayHelper() {

    }

    public static PayHelper getInstance() {
        return instance;
    }


    public void pay(Activity activity, String href) {
        PayAsyncTask task = new PayAsyncTask(this, activity, href);
        task.execute();
    }

    public void setPayCallback(PayCallback callback) {
        this.callback = callback;
    }

    public String fetchOrderInfo(Activity activity, String href) {
        // The PayTask is created with the first activity passed in and reused for all later calls,
        // even from other activities.
        if (payTask == null) {
            payTask = new PayTask(activity);
        }
        return payTask.fetchOrderInfoFromH5PayUrl(href);
    }
}
