package com.welletra.btn.utils;

/**
 * Eagerly created singleton holding the wxApi field.
 */
public class TencentHolder {
    static TencentHolder instance = new TencentHolder();

    private TencentHolder() {
    }

    public static TencentHolder getInstance() {
        return instance;
    }

    private com.tencent.b.a.a.a wxApi;

    public com.tencent.b.a.a.a getWxApi() {
        return wxApi;
    }
}
