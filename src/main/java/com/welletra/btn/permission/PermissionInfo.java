/*
 * Holds a permission name and the short name taken from it.
 */
package com.welletra.btn.permission;

/**
 * 权限信息
 */
public class PermissionInfo {
    private String name;        // 权限名
    private String shortName;   // 权限短名

    public PermissionInfo(String permissionName) {
        name = permissionName;
        // Takes the text after the last dot, so "android.permission.CAMERA" gives "CAMERA"; with
        // no dot, lastIndexOf gives -1 and the whole name is kept.
        shortName = name.substring(name.lastIndexOf(".") + 1);
    }

    public String getName() {
        return name;
    }
}
