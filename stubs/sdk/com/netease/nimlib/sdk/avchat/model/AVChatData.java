/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/**
 * An incoming call; its extra is the text the caller attached to it.
 */
public class AVChatData implements Serializable {
    private final String extra;

    public AVChatData(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
