/*
 * Handles the other side hanging up: it stops the call timer if the timer is on screen, then
 * closes CallActivity, whose finish stops the ringer and may open the rating page.
 */
package com.welletra.btn.ui;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

/**
 * 网络电话挂断通知监听器
 */
class HangUpObserver implements Observer<AVChatCommonEvent> {
    final CallActivity activity;
    HangUpObserver(CallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatCommonEvent avChatCommonEvent) {
        if(activity.chronometer.isShown()){
            activity.chronometer.stop();
        }

        activity.finish();
    }
}
