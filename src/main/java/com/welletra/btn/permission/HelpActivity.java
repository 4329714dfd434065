/*
 * Runs the runtime permission request inside its own Activity. PermissionManager.request starts it
 * with the permission names and request code as extras, it asks the system, and it hands the
 * system's answer to PermissionManager.handleResult before closing.
 */
package com.welletra.btn.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 权限请求辅助Activity，用于调用Activity的onRequestPermissionsResult方法
 * @see Activity#onRequestPermissionsResult(int, String[], int[])
 */
public class HelpActivity extends Activity{
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionsFromIntent(Intent intent) {
        // Falls back to request code 42 when the intent carries no requestCode extra.
        ActivityCompat.requestPermissions(this, intent.getStringArrayExtra("permissions"), intent.getIntExtra("requestCode", 42));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start sends the request; recreation from saved state does not send it
        // again.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reaching the running screen starts a new request with that intent's
        // permissions.
        requestPermissionsFromIntent(intent);
    }

    // 分发权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults);
        finish();
    }

}
