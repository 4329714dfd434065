/*
 * Callbacks that PermissionManager invokes with permission names, one method per kind of outcome.
 */
package com.welletra.btn.permission;

/**
 * 权限请求结果回调接口
 */
public interface PermissionCallbacks {

    void onAllGranted();

    void onGranted(String... permission);

    void onDenied(String... permission);

    void onRationale(String... permission);

}
