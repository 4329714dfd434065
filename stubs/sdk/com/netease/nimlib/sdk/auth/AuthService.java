/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Accepts any login that carries an account and a token (code 302 otherwise) and remembers it.
 */
public class AuthService {
    private LoginInfo current;

    /**
     * The NetEase SDK checks account and token with its server; here their presence alone passes.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new InvocationFuture<>(null, 302);
        }
        current = info;
        return new InvocationFuture<>(info, 0);
    }

    public void logout() {
        current = null;
    }

    /**
     * The account logged in now, or null.
     */
    public LoginInfo getLoginInfo() {
        return current;
    }
}
