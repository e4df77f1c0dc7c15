package com.cybetra.yami.common.utils;

import android.content.Context;

/**
 * PrefUtils under the name these callers use, with get/put for flags.
 */
public class SpUtils extends PrefUtils {

    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
