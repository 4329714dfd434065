/*
 * Holds the external-storage folder for downloaded updates; the path is computed once, when the
 * class loads.
 */
package com.welletra.btn.common;

import android.os.Environment;

public class UpdateConfig {
    /**
     * Where UpdateService saves the downloaded installer.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/btn/download";
}
