package com.cybetra.yami.common.utils;

import android.content.Context;

import com.quatatec.lib_component_common.util.MmkvStore;

/**
 * Small key-value settings. They are kept in the app's one store (MmkvStore); the context
 * parameter the callers pass is not needed for it. SpHelper and SpUtils are this class under
 * their callers' names.
 */
public class PrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return MmkvStore.getStringOr(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        MmkvStore.putString(key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return MmkvStore.getIntOr(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        MmkvStore.putInt(key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return MmkvStore.getLongOr(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        MmkvStore.putLong(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return MmkvStore.getBooleanOr(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }
}
