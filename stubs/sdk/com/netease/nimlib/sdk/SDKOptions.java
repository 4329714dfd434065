/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
