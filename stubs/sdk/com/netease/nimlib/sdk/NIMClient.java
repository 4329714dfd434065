/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * init starts the client for this process: a fresh auth service (logged in with the given
 * details, if any) and a fresh call manager with no observers.
 */
public class NIMClient {
    private static AuthService authService = new AuthService();

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        authService = new AuthService();
        if (loginInfo != null) {
            authService.login(loginInfo);
        }
        AVChatManager.newSession();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) authService;
        }
        // Any service but AuthService throws here, unlike the NetEase SDK, which serves many
        // service interfaces through getService.
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }
}
