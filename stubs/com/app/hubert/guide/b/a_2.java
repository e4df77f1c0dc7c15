// Stand-in for NewbieGuide (com.app.hubert.guide): its log helper under its obfuscated name
// (a = debug line, b = info line).
package com.app.hubert.guide.b;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "NewbieGuide";

    private a_2() {
    }

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String msg) {
        Log.i(TAG, msg);
    }
}
