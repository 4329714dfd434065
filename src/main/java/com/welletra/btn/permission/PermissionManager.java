/*
 * Acts as the one shared coordinator for runtime permission requests. request stores the caller
 * activity, request code and both listeners, resets the granted list and starts HelpActivity.
 * HelpActivity later calls handleResult, which sorts each permission into a granted, rationale or
 * denied list and reports them. All stored state belongs to the latest request, so a second
 * request made before the first result arrives replaces the code and listeners of the first.
 */
package com.welletra.btn.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求管理器
 */
public class PermissionManager {
    private static volatile PermissionManager instance;
    /**
     * Stays -1 until request sets it; handleResult ignores any result whose request code differs.
     */
    private int requestCode = -1;
    private static Activity activity;
    private Fragment fragment;
    private List grantedList;
    private PermissionCallbacks listener;
    private PermissionResultListener callback;

    private PermissionManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if(instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求权限: HelpActivity asks Android and hands the answer back to handleResult.
     */
    public void request(Activity activity, int requestCode, String[] permissions,
                        PermissionCallbacks listener, PermissionResultListener callback) {
        // The activity is kept in a static field; handleResult later forwards the raw result to it
        // and asks it whether a rationale should be shown.
        PermissionManager.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;
        this.callback = callback;
        // Each request gets a new granted list, so grants from an earlier request are not reported
        // again.
        this.grantedList = new ArrayList<PermissionInfo>();
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    /**
     * Turns the PermissionInfo list into names for the varargs callback; nothing is sent when
     * there is no listener or the list is null or empty.
     */
    private void notifyGranted(List<PermissionInfo> granted) {
        if (listener == null || granted == null || granted.size() == 0) {
            return;
        }

        String[] grantedPermission = new String[granted.size()];
        for (int i = 0; i < granted.size(); i++) {
            grantedPermission[i] = granted.get(i).getName();
        }
        listener.onGranted(grantedPermission);
    }

    /**
     * Passes the three lists unchanged to the list-based listener, if one was given, before any
     * varargs callback runs.
     */
    private void dispatchResult(List<PermissionInfo> granted,
                                List<PermissionInfo> shouldShowRationale,
                                List<PermissionInfo> denied) {
        if (callback != null) {
            callback.onResult(granted, shouldShowRationale, denied);
        }
    }

    private void notifyAllGranted() {
        if (listener != null) {
            listener.onAllGranted();
        }

    }

    /**
     * Same conversion as notifyGranted, for permissions denied with no rationale to show.
     */
    private void notifyDenied(List<PermissionInfo> denied) {
        if (listener == null || denied == null || denied.size() == 0) {
            return;
        }

        String[] deniedPermission = new String[denied.size()];
        for (int i = 0; i < denied.size(); i++) {
            deniedPermission[i] = denied.get(i).getName();
        }
        listener.onDenied(deniedPermission);
    }

    /**
     * Same conversion as notifyGranted, for denied permissions that should be explained.
     */
    private void notifyRationale(List<PermissionInfo> rationale) {
        if (listener == null || rationale == null || rationale.size() == 0) {
            return;
        }

        String[] rationalePermission = new String[rationale.size()];
        for (int i = 0; i < rationale.size(); i++) {
            rationalePermission[i] = rationale.get(i).getName();
        }
        listener.onRationale(rationalePermission);
    }

    /**
     * Acts only on the stored request code. The raw result goes first to the caller's own
     * onRequestPermissionsResult, and to a held fragment's, before it is classified. A denied
     * permission goes to the rationale list when the activity says a rationale should be shown,
     * and to the denied list otherwise.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        //TODO 输入参数校验
        if (requestCode == this.requestCode) {
            if (activity != null) {
                activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            List<PermissionInfo> shouldShowRationale = new ArrayList<PermissionInfo>();
            List<PermissionInfo> denied = new ArrayList<PermissionInfo>();
            boolean allGranted = true;      // 是否全部通过标记,默认全部通过
            // Reads grantResults by the same index, so there must be at least as many results as
            // permissions. Example: [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] and a rationale
            // for RECORD_AUDIO gives granted [CAMERA], rationale [RECORD_AUDIO], denied [] and
            // allGranted false.
            for (int i = 0; i < permissions.length; i++) {
                PermissionInfo pinfo = new PermissionInfo(permissions[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {  // 被拒绝
                    if (activity.shouldShowRequestPermissionRationale(permissions[i])) {        // 有说明
                        shouldShowRationale.add(pinfo);
                    }
                    else {                                          // 没有说明
                        denied.add(pinfo);
                    }
                    allGranted = false;
                }
                else {                                              // 通过
                    grantedList.add(pinfo);
                }
            }

            // 处理分发结果
            dispatchResult(grantedList, shouldShowRationale, denied);

            // Callbacks run in a fixed order: onDenied, onRationale, onGranted, then onAllGranted;
            // each list callback is skipped when its list is empty.
            if (denied.size() != 0) {                           // 被拒权限实体
                notifyDenied(denied);
                allGranted = false;
            }
            if (shouldShowRationale.size() != 0) {              // 应该申请说明
                notifyRationale(shouldShowRationale);
            }
            if (grantedList.size() != 0) {                      // 通过实体
                if (listener != null) {
                    notifyGranted(grantedList);
                }
            }
            // With an empty permissions array the loop never clears the flag, so onAllGranted
            // fires with no onGranted before it.
            if (allGranted) {                                   // 全部通过
                notifyAllGranted();
            }
        }
    }

}
