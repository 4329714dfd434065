/*
 * Receives all three outcome lists of one request in a single call, which comes before the
 * PermissionCallbacks.
 */
package com.welletra.btn.permission;

import java.util.List;

public interface PermissionResultListener {

    void onResult(List<PermissionInfo> granted,
                  List<PermissionInfo> shouldShowRationale,
                  List<PermissionInfo> denied);
}
