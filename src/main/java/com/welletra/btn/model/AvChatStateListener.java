/*
 * Gives empty bodies to a set of AVChatStateObserver callbacks, so a subclass overrides only the
 * events it needs; any interface method not overridden here is left for the subclass to implement.
 */
package com.welletra.btn.model;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;

/**
 * Abstract even though every method shown has a body, so it can be used only through a subclass.
 */
public abstract class AvChatStateListener implements AVChatStateObserver {
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public void onConnectionTypeChanged(int netType, int avChatType) {

    }

    @Override
    public void onNetworkQuality(String account, int quality) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {

    }

    @Override
    public void onLocalRecordEnd(String[] files, int event) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onUserJoined(String account) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDeviceEvent(String device, int code, String desc) {

    }
}
