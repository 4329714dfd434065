/*
 * Wraps the NIM audio/video call API as one shared instance. init stores the context and starts
 * the SDK with a storage path and login details taken from the user info the application holds, so
 * it runs before the other calls. listenForIncomingCall registers incoming-call handling.
 * acceptCall, hangUp and toggleSpeaker act on the current call through the AVChat manager.
 * observeAutoHangUp ties a screen's lifetime to automatic hang-ups.
 */
package com.welletra.btn.utils;

import android.app.Activity;
import android.content.Context;

import com.welletra.btn.MyApplication;
import com.welletra.btn.common.StorageHelper;
import com.welletra.btn.model.UserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalParam;

public class CallHelper {

    /**
     * Eager singleton, so the context set by init is shared by every caller.
     */
    private static CallHelper instance = new CallHelper();
    Context context;
    private CallHelper() {

    }

    public static CallHelper getInstance() {
        return instance;
    }

    /**
     * Each call registers a fresh IncomingCallObserver, which announces the call and opens
     * CallActivity.
     */
    private void observeIncomingCall(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new IncomingCallObserver(this), register);
    }

    private LoginInfo buildLoginInfo() {
        // Reads the cached user from the application's component map and returns null when none is
        // stored. When a user is found, it is also handed to AppApi before the account/token login
        // pair is built.
        UserInfo userInfo = (UserInfo) MyApplication.getInstance().appComponent.get("userInfo");
        LoginInfo info = null;
        if(userInfo != null) {
            AppApi.getInstance().setUserInfo(userInfo);
             info = new LoginInfo(userInfo.getYxAccount(),userInfo.getYxToken());
        }
        return info;
    }

    /**
     * Any auto hang-up code finishes the given activity; the listener keeps that activity
     * referenced while registered, so the caller unregisters the returned listener.
     */
    public Observer<Integer> observeAutoHangUp(Activity activity) {
        Observer<Integer> autoHangUpListener = new Observer<Integer>() {
            @Override
            public void onEvent(Integer code) {
                activity.finish();
            }
        };
        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(autoHangUpListener, true);
        return autoHangUpListener;
    }


    public void init(Context context) {
        this.context = context;
      SDKOptions options = new SDKOptions();
      options.sdkStorageRootPath = StorageHelper.getSdkStoragePath(context);
      // Login details come from buildLoginInfo: a user cached before this call logs in as the SDK
      // starts, and otherwise null is passed.
      NIMClient.init(context, buildLoginInfo(), options);
    }

    public void acceptCall(AVChatCallback callback) {
        AVChatOptionalParam param = new AVChatOptionalParam();
        param.enableCallProximity(true);//打开距离感应
        // Besides proximity sensing, the server is asked to record the call audio.
        param.enableServerRecordAudio(true);
        AVChatManager.getInstance().accept(param, callback);
    }

    public void listenForIncomingCall() {
        observeIncomingCall(true);
    }

    public void hangUp() {
        // HangUpCallback only logs the outcome, so no other code is told whether the hang-up
        // worked.
        AVChatManager.getInstance().hangUp(new HangUpCallback(this));
    }

    public void toggleSpeaker() {
        // Sets the speaker to the opposite of its current state, so two calls restore the original
        // routing.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

}
