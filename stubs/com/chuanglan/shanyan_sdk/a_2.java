// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), entry point a_2 as the
// app calls it. No carrier service exists here: init, pre-fetch and the auth page all report a
// failure code, so the app takes its "not signed in" path (SMS-code login).
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.d.d_2;
import com.chuanglan.shanyan_sdk.d.g_2;
import com.chuanglan.shanyan_sdk.d.h_2;

public class a_2 {
    /** Code reported for every request: one-key login is not available. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String MSG_UNAVAILABLE = "one-key login unavailable (stand-in)";
    private static final a_2 INSTANCE = new a_2();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private com.chuanglan.shanyan_sdk.d.a_2 checkBoxListener;
    private com.chuanglan.shanyan_sdk.e.d_2 uiConfig;

    public static a_2 b() {
        return INSTANCE;
    }

    /** Debug switch. */
    public void b(boolean debug) {
        this.debug = debug;
    }

    /** Init with the app id; reports the init result. */
    public void a(Context context, String appId, d_2 listener) {
        report(listener);
    }

    /** Pre-fetch of the SIM's number. */
    public void a(d_2 listener) {
        report(listener);
    }

    /** Privacy check-box listener of the auth page. */
    public void a(com.chuanglan.shanyan_sdk.d.a_2 listener) {
        this.checkBoxListener = listener;
    }

    /** Auth page UI configuration (portrait; the second one is landscape). */
    public void a(com.chuanglan.shanyan_sdk.e.d_2 portrait, com.chuanglan.shanyan_sdk.e.d_2 landscape) {
        this.uiConfig = portrait;
    }

    public void a(com.chuanglan.shanyan_sdk.e.d_2 portrait) {
        a(portrait, null);
    }

    /** Opens the auth page: it can't open here, so the open listener gets the failure code. */
    public void a(boolean autoFinish, final h_2 openListener, g_2 resultListener) {
        if (openListener != null) {
            handler.post(() -> openListener.a(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
        }
    }

    /** Closes the auth page (none is open). */
    public void a() {
    }

    private void report(final d_2 listener) {
        if (listener != null) {
            handler.post(() -> listener.a(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
        }
    }
}
