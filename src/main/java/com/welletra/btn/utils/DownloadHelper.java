/*
 * Configures the file downloader library with three settings through its entry class, and passes
 * big-file detection requests to that same class with the URL and listener unchanged.
 */
package com.welletra.btn.utils;

import android.content.Context;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

public class DownloadHelper {
    public static void init(Context context) {
      org.wlf.filedownloader.g.a cfg = new org.wlf.filedownloader.g.a(context);
        cfg.a(3);
        cfg.a(false);
        cfg.b(25000);
     org.wlf.filedownloader.i.a(cfg.a());
    }

    public static void detectBigFile(String url, OnDetectBigUrlFileListener listener) {
      org.wlf.filedownloader.i.a(url, listener);
    }
}
