// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// A pick call waiting on a permission check, under its obfuscated name (InvokeParam; b() = the method).
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class b_2 {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public b_2(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method b() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
