/*
 * Reads this package's version from the PackageManager and starts the server version check through
 * AppApi with a fixed request code; one eager instance keeps the values last read.
 */
package com.welletra.btn.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welletra.btn.network.DataCleaner;

public class AppVersion {
    private int versionCode;
    private String versionName;

    private static AppVersion instance = new AppVersion();

    private AppVersion() {
    }

    public static AppVersion getInstance() {
        return instance;
    }

    public int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Both fields are refreshed on every call, but only the code is returned.
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback when the package lookup fails; versionName keeps whatever it held before.
            versionCode = 11110000;
        }
        return versionCode;
    }

    public void fetchVersionInfo(Context context, DataCleaner.ResponseCallback callback) {
        int requestCode = 20;
        AppApi.getInstance().requestVersionInfo(requestCode, context, callback);
    }
}
