/*
 * Receives the result of a hang-up request and writes a log line under the "callhelper:" tag for
 * success, failure or exception. Success goes through onHangUpSuccess, which a subclass can
 * override to react to it.
 */
package com.welletra.btn.utils;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

class HangUpCallback implements AVChatCallback<Void> {
    final CallHelper callHelper;

    HangUpCallback(CallHelper callHelper) {
        this.callHelper = callHelper;
    }

    @Override
    public void onSuccess(Void aVoid) {
        onHangUpSuccess(aVoid);
    }

    @Override
    public void onFailed(int i) {
        Logger.log("callhelper:", "挂断失败");
    }

    @Override
    public void onException(Throwable throwable) {
        Logger.log("callhelper:", "挂断异常");
    }

    public void onHangUpSuccess(Void aVoid) {
       Logger.log("callhelper:", "挂断成功");
    }
}
