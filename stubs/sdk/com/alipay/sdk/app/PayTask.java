/* Stand-in for the Alipay SDK (a billing service, not served here): it never takes a payment and always answers unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A payment URL is one whose host ends in alipay.com; its order text is the URL's query.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String fetchOrderInfoFromH5PayUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !host.endsWith("alipay.com") || TextUtils.isEmpty(uri.getQuery())) {
            return "";
        }
        return uri.getQuery();
    }

    /**
     * Answers as a user who left the payment page without paying: cancelled.
     */
    public com.alipay.sdk.util.a h5Pay(String orderInfo, boolean showLoading) {
        // Returns at once with an empty return URL and code 6001 and shows no page, unlike the
        // Alipay SDK's h5Pay, which runs the payment with the user.
        return new com.alipay.sdk.util.a("", "6001");
    }
}
