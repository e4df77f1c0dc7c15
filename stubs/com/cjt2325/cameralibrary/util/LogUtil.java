// Stand-in for CameraLibrary (com.cjt2325.cameralibrary): its log helper.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "CJT";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
