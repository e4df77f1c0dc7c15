// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.util.DebugLogger): debug log to
// logcat while the SDK's debugLog switch is on.
package com.data.plus.statistic.util;

import android.util.Log;

import com.data.plus.statistic.c.AppConfigs;

public class DebugLogger {
    private static final String TAG = "XNPlus";

    public static void log(String msg) {
        if (AppConfigs.Common.INSTANCE.debugLog) Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
