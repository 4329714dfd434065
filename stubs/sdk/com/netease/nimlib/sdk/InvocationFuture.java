/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The result of an asynchronous call: the callback is answered later on the main thread.
 */
public class InvocationFuture<T> {
    private final T result;
    private final int failCode;

    public InvocationFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(failCode);
                }
            }
        });
    }
}
