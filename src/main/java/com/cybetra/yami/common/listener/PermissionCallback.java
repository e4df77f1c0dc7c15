/*
 * Result callback for a permission request: onGranted, or onDenied with a list of strings and a
 * flag.
 */
package com.cybetra.yami.common.listener;

import java.util.List;

public interface PermissionCallback {
    void onDenied(List<String> list, boolean flag);

    void onGranted();
}
