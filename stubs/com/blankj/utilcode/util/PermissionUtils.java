// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.PermissionUtils): permission(...) takes permissions
// or the group names the app uses (STORAGE, CAMERA); request() answers onGranted at once when all are held,
// otherwise asks the user through UtilsTransActivity and answers onGranted or onDenied from the result.
// c_2 is the obfuscated callback form (a() granted, b() denied).
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Only STORAGE and CAMERA are expanded here. Other names, including groups such as LOCATION, are
 * passed on unchanged and are not checked against the manifest. AndroidUtilCode instead expands
 * every group it defines and drops permissions the app does not declare.
 */
public final class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface c_2 {
        void a();

        void b();
    }

    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissionsOrGroups) {
        Set<String> all = new LinkedHashSet<>();
        for (String name : permissionsOrGroups) {
            if ("STORAGE".equals(name)) {
                all.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                all.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if ("CAMERA".equals(name)) {
                all.add(Manifest.permission.CAMERA);
            } else {
                all.add(name);
            }
        }
        return new PermissionUtils(all.toArray(new String[0]));
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // This stub always asks the Context, whereas AndroidUtilCode treats every permission
            // as granted below Android 6.0.
            if (sb.a().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils callback(final c_2 callback) {
        this.callback = new SimpleCallback() {
            @Override
            public void onGranted() {
                callback.a();
            }

            @Override
            public void onDenied() {
                callback.b();
            }
        };
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        UtilsTransActivity.pending = this;
        Intent intent = new Intent(sb.a(), UtilsTransActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            sb.a().startActivity(intent);
        } catch (RuntimeException e) {
            UtilsTransActivity.pending = null;
            finish();
        }
    }

    String[] permissions() {
        return permissions;
    }

    /** Answers the callback from the permissions held now. */
    void finish() {
        if (callback == null) {
            return;
        }
        if (isGranted(permissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
