/* Stand-in for the Alipay SDK (a billing service, not served here): it never takes a payment and always answers unpaid. */
package com.alipay.sdk.util;

/**
 * A payment's result: a() the URL to return to, b() the result code ("9000" paid, "6001"
 * cancelled, "4000" failed).
 */
public class a {
    private final String returnUrl;
    private final String resultCode;

    public a(String returnUrl, String resultCode) {
        this.returnUrl = returnUrl;
        this.resultCode = resultCode;
    }

    public String a() {
        return returnUrl;
    }

    public String b() {
        return resultCode;
    }
}
