// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// Wraps a TakePhoto so that each pick call first asks the InvokeListener, under its obfuscated name:
// a(listener) makes the handler, a(target) returns the wrapped TakePhoto. A call that has to wait for a
// permission is kept in the InvokeParam and run later on the unwrapped TakePhoto.
package org.devio.takephoto.permission;

import android.net.Uri;

import org.devio.takephoto.model.b_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class c_2 implements InvocationHandler {
    private final a_2 invokeListener;
    private Object target;

    private c_2(a_2 invokeListener) {
        this.invokeListener = invokeListener;
    }

    public static c_2 a(a_2 invokeListener) {
        return new c_2(invokeListener);
    }

    public Object a(Object target) {
        this.target = target;
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                new Class<?>[]{org.devio.takephoto.app.a_2.class}, this);
    }

    private static boolean isPick(Method method) {
        Class<?>[] types = method.getParameterTypes();
        String name = method.getName();
        return ("a".equals(name) && types.length >= 1 && types[0] == Uri.class)
                || ("b".equals(name) && types.length == 0)
                || "c".equals(name);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (isPick(method)) {
            PermissionManager.TPermissionType type = invokeListener.a(new b_2(target, method, args));
            if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED) {
                return null;
            }
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
