/*
 * Gives the call SDK a folder under the app's private files, creating it if needed, and returns
 * its absolute path.
 */
package com.welletra.btn.common;

import android.content.Context;

import java.io.File;

public class StorageHelper {

    /**
     * A folder in the app's private storage for the call SDK's files.
     */
    public static String getSdkStoragePath(Context context) {
        File dir = new File(context.getFilesDir(), "nim");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
