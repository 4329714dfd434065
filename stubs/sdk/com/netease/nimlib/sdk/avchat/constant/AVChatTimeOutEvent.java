/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk.avchat.constant;

/**
 * The current call was not answered in time.
 */
public class AVChatTimeOutEvent {
}
