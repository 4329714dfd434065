/*
 * Thin wrappers over android.util.Log: log writes at info level, while debug and d both write at
 * debug level.
 */
package com.welletra.btn.utils;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
