// Stand-in for China UMS unified pay under its obfuscated name (com.chinaums.pppay.unify.e_2):
// a(Context) = instance, a(d_2) = result listener, a(f_2) = send request. Same answers as
// UnifyPayPlugin (unpaid unless a test set the result).
package com.chinaums.pppay.unify;

import android.content.Context;

public class e_2 extends UnifyPayPlugin {
    public static e_2 a(Context context) {
        return new e_2();
    }

    public void a(d_2 listener) {
        setListener(listener);
    }

    public void a(f_2 request) {
        send(request == null ? null : request.m, request == null ? null : request.l);
    }
}
