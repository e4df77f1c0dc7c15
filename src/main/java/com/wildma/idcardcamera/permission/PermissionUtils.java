/*
 * Checks runtime permissions and asks for any not yet granted. Both methods gather the permissions
 * whose check fails and return true when none are missing. Otherwise they request the missing ones
 * through the context, which must be an Activity because of the cast, and return false. The second
 * method also opens the app's settings page.
 */
package com.wildma.idcardcamera.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean checkAndRequestPermissions(Context context, int requestCode, String[] permissions) {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        // An empty permissions array also lands here, giving true with no request.
        if (permissionsNeeded.isEmpty()) {
            return true;
        } else {
            // requestCode comes back with the user's answer in the activity's
            // onRequestPermissionsResult, so a false result means that answer is still pending.
            ActivityCompat.requestPermissions((Activity) context, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), requestCode);
            return false;
        }
    }

    public static boolean checkAndRequestPermissionsOrOpenSettings(Context context, int requestCode, String[] permissions) {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }

        if (permissionsNeeded.isEmpty()) {
            return true;
        } else {

            ActivityCompat.requestPermissions((Activity) context, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), requestCode);

            // The settings screen starts right after the request, without waiting for its answer.
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every SDK level is either GINGERBREAD and later or FROYO and earlier, so one branch
            // always sets the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
            return false;
        }
    }


}
