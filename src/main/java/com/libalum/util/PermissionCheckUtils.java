package com.libalum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionCheckUtils {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Same as hasPermissions: true when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones with request code
     * 546 (the result comes to the activity's onRequestPermissionsResult) and returns false.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, 546);
        return false;
    }

    /**
     * Whether the app may draw over other apps; when it may not and shouldPrompt is set, the
     * system's overlay setting for this app is opened.
     */
    public static boolean checkFloatWindowPermission(Context context, boolean shouldPrompt) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        if (shouldPrompt) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return false;
    }
}
