package com.quatatec.lib_component_common.util;

import android.util.Log;

/**
 * Debug log of the common library.
 */
public class Logger {

    private static final String TAG = "lib_component_common";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
