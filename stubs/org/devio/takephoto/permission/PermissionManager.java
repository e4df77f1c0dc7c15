// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// Permission checks for the pick calls: a(context, method) checks (and asks for) what the call needs,
// a(code, perms, results) reads the system's answer, a(activity, type, param, listener) runs the waiting call
// once granted or reports the refusal.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.devio.takephoto.app.a_2;
import org.devio.takephoto.model.b_2;
import org.devio.takephoto.model.e_2;
import org.devio.takephoto.model.g_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike TakePhoto, whose check asks for write access to external storage before every pick and
 * for the camera as well on a capture, this stub asks only for the camera, and only for a method
 * named a whose first parameter is a Uri; every other call gets NOT_NEED.
 */
public final class PermissionManager {
    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private PermissionManager() {
    }

    private static String[] needed(Method method) {
        boolean camera = "a".equals(method.getName()) && method.getParameterTypes().length > 0
                && method.getParameterTypes()[0] == android.net.Uri.class;
        return camera ? new String[]{Manifest.permission.CAMERA} : new String[0];
    }

    public static TPermissionType a(e_2 contextWrap, Method method) {
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed(method)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return needed(method).length == 0 ? TPermissionType.NOT_NEED : TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType a(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    public static void a(Activity activity, TPermissionType type, b_2 invokeParam, a_2.a_3 listener) {
        if (invokeParam == null) {
            return;
        }
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.b().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.a(new g_2(null), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.a(new g_2(null), "permission denied");
        }
    }
}
