/*
 * Handles a call timeout the same way the cancel button does. It reports the cancel with request
 * code 112, the peer account and the call flag, hangs up through CallHelper and closes
 * CallActivity.
 */
package com.welletra.btn.ui;

import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.CallHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;

/**
 * 网络电话呼叫超时通知监听器
 */
class TimeoutObserver implements Observer<AVChatTimeOutEvent> {
    final CallActivity activity;
    TimeoutObserver(CallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatTimeOutEvent avChatTimeOutEvent) {
        AppApi.getInstance().requestCancelCall(112,activity,new String[]{activity.peerAccount,activity.callFlag},null);//通知app取消聊天
        CallHelper.getInstance().hangUp();
        activity.finish();
    }

}
