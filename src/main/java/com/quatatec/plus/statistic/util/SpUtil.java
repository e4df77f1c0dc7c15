/*
 * Static pass-throughs to MmkvStore. Each getter hands its key and default to the matching getXOr
 * call and returns that result, and each putter hands its key and value to the matching put call,
 * so this class holds no state of its own.
 */
package com.quatatec.plus.statistic.util;

import com.quatatec.lib_component_common.util.MmkvStore;

/**
 * App-wide key-value settings, kept in the MMKV store.
 */
public class SpUtil {

    public static int getInt(String key, int defValue) {
        return MmkvStore.getIntOr(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return MmkvStore.getBooleanOr(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return MmkvStore.getStringOr(key, defValue);
    }

    public static void putInt(String key, int value) {
        MmkvStore.putInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }
}
