/*
 * Activity that asks for location permissions each time it resumes, until a permission result
 * comes back with a denial. When both the device API level and the target SDK are above P,
 * onCreate adds background location to the list. Permission checks and requests go through
 * reflection, so any failure is swallowed and simply means no request is made. The back key
 * finishes the activity.
 */
package com.cybetra.yami.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends Activity {

  private static final int REQUEST_CODE_PERMISSIONS = 0;
  private static String backgroundLocationPermission = "android.permission.ACCESS_BACKGROUND_LOCATION";
  /**
   * While this is false, getPermissionsToRequest drops the background-location entry, so that
   * permission is not requested even when it is in permissions.
   */
  private boolean allowBackgroundLocation = false;

  protected String[] permissions = new String[]{
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION
  };

  private boolean shouldRequestPermissions = true;

  /**
   * Requests only the permissions that still need asking. An empty list, or a device or target SDK
   * below M, makes no call.
   */
  private void requestMissingPermissions(String... permission) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
        List<String> permissionsToRequest = getPermissionsToRequest(permission);
        if (permissionsToRequest != null && permissionsToRequest.size() > 0) {
          String[] permissionsArray = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
          Method methodRequestPermission = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
          methodRequestPermission.invoke(this, permissionsArray, REQUEST_CODE_PERMISSIONS);
        }
      }
    } catch (Throwable ignored) {
    }
  }

  private List<String> getPermissionsToRequest(String[] permissions) {
    List<String> permissionsToRequest = new ArrayList<>();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
      return permissionsToRequest;
    }
    try {
      for (String permission : permissions) {
        // getMethod on the runtime class finds the public Activity methods. A reflection failure
        // ends the loop and returns whatever was collected up to that point.
        Method methodCheckSelfPermission = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
        Method methodShowRequestPermissionRationale = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
        // A permission is listed when it is not granted, or when the system says a rationale
        // should be shown for it.
        if ((Integer) methodCheckSelfPermission.invoke(this, permission) != PackageManager.PERMISSION_GRANTED || (Boolean) methodShowRequestPermissionRationale.invoke(this, permission)) {
          if (allowBackgroundLocation || !backgroundLocationPermission.equals(permission)) {
            permissionsToRequest.add(permission);
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return permissionsToRequest;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
      if (targetSdkVersion > Build.VERSION_CODES.P) {
        permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, backgroundLocationPermission};
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @RequiresApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // One denied entry stops all further automatic requests for this activity instance; for
    // example, {GRANTED, DENIED} makes allGranted return false. An empty result array counts as
    // all granted, so the next resume asks again.
    if (requestCode == REQUEST_CODE_PERMISSIONS && !allGranted(grantResults)) {
      shouldRequestPermissions = false;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      if (shouldRequestPermissions) {
        requestMissingPermissions(permissions);
      }
    }
  }

  private boolean allGranted(int[] grantResults) {
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  private void openAppSettings() {
    // Opens the system's app details settings screen for this package, where the user can grant
    // permissions by hand.
    Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    appSettings.setData(Uri.parse("package:" + getPackageName()));
    startActivity(appSettings);
  }
}
