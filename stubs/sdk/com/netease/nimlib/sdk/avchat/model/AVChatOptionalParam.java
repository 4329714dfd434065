/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatOptionalParam {
    boolean callProximity;
    boolean serverRecordAudio;

    public void enableCallProximity(boolean enable) {
        callProximity = enable;
    }

    public void enableServerRecordAudio(boolean enable) {
        serverRecordAudio = enable;
    }
}
