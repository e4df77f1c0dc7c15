/*
 * A static check that asks ContextCompat about each permission in turn and stops at the first one
 * that is not granted.
 */
package com.quatatec.plus.statistic.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionHelper {

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // With no permissions passed, the loop does not run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
