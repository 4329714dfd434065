/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

/**
 * A notice from the peer's side of the current call, such as its hang-up.
 */
public class AVChatCommonEvent {
}
