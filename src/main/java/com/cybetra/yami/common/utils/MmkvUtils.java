/*
 * Static pass-throughs to the app's MmkvStore, for callers that have no context. The three store
 * getters return the same store, and each typed getter returns its default when the key is absent.
 */
package com.cybetra.yami.common.utils;

import com.quatatec.lib_component_common.util.MmkvStore;
import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store (MmkvStore) for callers without a context.
 */
public class MmkvUtils {

    public static MMKV getMmkv() {
        return MmkvStore.getMmkv();
    }

    public static MMKV getPreferences() {
        return MmkvStore.getMmkv();
    }

    public static MMKV getSp() {
        return MmkvStore.getMmkv();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return MmkvStore.getBooleanOr(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return MmkvStore.getIntOr(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return MmkvStore.getStringOr(key, defValue);
    }

    /**
     * Values are written only as strings; reading a stored string through getInt or getBoolean
     * depends on MmkvStore.
     */
    public static void put(String key, String value) {
        MmkvStore.putString(key, value);
    }

    /**
     * A key that was never stored gives null here, unlike getString, which gives the caller's
     * default.
     */
    public static String get(String key) {
        return MmkvStore.getStringOr(key, null);
    }
}
