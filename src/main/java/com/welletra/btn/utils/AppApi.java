/*
 * Sends the app's server requests and handles the chat-session login through one eagerly created
 * singleton. Each request method takes the DataCleaner singleton and makes sure it has its
 * handler. It signs the values with buildSignedParams, wraps them under a fixed operation name
 * with toParamMap, and passes the result to request with the caller's request code and callback.
 * Results therefore arrive through the callback, not as return values. Login and logout go to the
 * NIM AuthService. The current UserInfo is cached in a field and loaded lazily from the
 * application's appComponent store.
 */
package com.welletra.btn.utils;

import android.content.Context;

import com.welletra.btn.MyApplication;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.network.DataCleaner;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class AppApi {
    /**
     * Created when the class is initialised, so getInstance has no lazy-creation step.
     */
    private static AppApi instance = new AppApi();

    /**
     * In-memory copy of the signed-in user; null means not yet loaded or cleared, and getUserInfo
     * then looks it up in appComponent again.
     */
    private UserInfo userInfo;

    private AppApi() {
    }

    public static AppApi getInstance() {
        return instance;
    }

    public void requestVersionInfo(int requestCode, Context context, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        // Unlike the other requests, the signed values here are fixed: the platform string and the
        // install channel from ChannelHelper, not caller-supplied values.
        Map<String, String> paramMap = cleaner.buildSignedParams("ANDROID", ChannelHelper.getChannel(context));
        Map<String, String> reqParams = cleaner.toParamMap("getFishVersionInfo", paramMap);
        // Request methods differ only in the operation name and this trailing boolean. It is true
        // for the member-info, member-by-openId, reset-password, speech-code, start-call,
        // update-member and save-valuation requests, and false for all the others.
        cleaner.request(context, requestCode, reqParams, callback, false);
    }

    public void requestMemberInfo(int requestCode, Context context, String[] values, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(values);
        Map<String, String> reqParams = cleaner.toParamMap("getMemberInfoForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public void setUserInfo(UserInfo userInfo) {
        // Replaces only the cached field and leaves the appComponent entry as it was, so call
        // saveUserInfo too when the change must reach the store. Passing null makes the next
        // getUserInfo reload from the store.
        this.userInfo = userInfo;
    }

    public void login(String account, String token, RequestCallback callback) {
        LoginInfo loginInfo = new LoginInfo(account, token);
        // Returns at once; the login outcome arrives later through the callback attached with
        // setCallback.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    public UserInfo getUserInfo() {
        // Lazy load: once a non-null value is cached it is returned as is, even if saveUserInfo
        // later stores a different object. If the store has nothing either, the field stays null
        // and the lookup repeats on the next call.
        if (this.userInfo == null) {
            this.userInfo = (UserInfo) MyApplication.getInstance().appComponent.get("userInfo");
        }
        return this.userInfo;
    }

    public void requestMemberByOpenId(int requestCode, Context context, String[] values, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();

        Map<String, String> paramMap = cleaner.buildSignedParams(values);
        Map<String, String> reqParams = cleaner.toParamMap("getMemberByOpenIdForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public void saveUserInfo(UserInfo userInfo) {
        // Writes only the shared store and leaves the cached field untouched, so a getUserInfo
        // that has already loaded keeps returning the previous object until setUserInfo is called.
        MyApplication.getInstance().appComponent.put("userInfo", userInfo);
    }

    public void requestResetPassword(int requestCode, Context context, String[] values, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(values);
        Map<String, String> reqParams = cleaner.toParamMap("RebackPassWord_MobileNew", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public boolean isLoggedIn() {
        // Reflects only whether a UserInfo is cached or stored, not the NIM session that login and
        // logout manage.
        return getUserInfo() != null;
    }

    public void logout() {
        // Ends the NIM session only; the cached and stored UserInfo remain, so isLoggedIn can
        // still return true afterwards.
        NIMClient.getService(AuthService.class).logout();
    }

    public void requestSpeechVerificationCode(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("SendSpeechVerificationCode", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public void requestStartCall(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("startCallForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public void requestCancelCall(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("cancelCallForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, false);
    }

    public void requestUpdateMemberInfo(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("updateMemberInfoForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public void requestOverCall(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("overCallForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, false);
    }

    public void requestCouponInfo(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("getCouponInfoForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, false);
    }

    public void requestSaveServiceValuation(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("saveServiceValuation", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, true);
    }

    public void requestTakeBackCall(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("takeBackCallForApp", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, false);
    }

    public void requestFishExchangeInfo(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("getFishExchangeInfo", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, false);
    }

    public void requestFishWeatherInfo(int requestCode, Context context, String[] params, DataCleaner.ResponseCallback callback) {
        final DataCleaner cleaner = DataCleaner.getInstance().ensureHandler();
        Map<String, String> paramMap = cleaner.buildSignedParams(params);
        Map<String, String> reqParams = cleaner.toParamMap("getFishWeatherInfo", paramMap);
        cleaner.request(context, requestCode, reqParams, callback, false);
    }
}
