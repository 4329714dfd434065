/*
 * Keeps one eagerly created holder for an IWXAPI object; getWxApi returns the wxApi field as it
 * currently stands.
 */
package com.welletra.btn.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class TencentHolder {
    static TencentHolder instance = new TencentHolder();

    private TencentHolder() {
    }

    public static TencentHolder getInstance() {
        return instance;
    }

    private IWXAPI wxApi;

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
