/*
 * Static key-value accessors that pass each call straight to MmkvStore. The Context parameter is
 * accepted by every method but never used, so callers may pass any value, including null. Each
 * getter passes the caller's default through to the matching MmkvStore method.
 */
package com.garrolia.pick.im;

import android.content.Context;

import com.quatatec.lib_component_common.util.MmkvStore;

import java.util.Set;

public class PreferenceHelper {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return MmkvStore.getBooleanOr(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return MmkvStore.getStringOr(key, defValue);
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

    /**
     * Returns a boxed Float rather than a primitive, so a caller that unboxes into a float gets
     * the conversion done automatically.
     */
    public static Float getFloat(Context context, String key, float defValue){
        return MmkvStore.getFloatOr(key, defValue);
    }

    public static void putFloat(Context context, String key, float value){
        MmkvStore.putFloat(key, value);
    }

    /**
     * Like getFloat, this returns a boxed Long.
     */
    public static Long getLong(Context context,String key,long defValue){
        return MmkvStore.getLongOr(key, defValue);
    }

    public static void putLong(Context context, String key, long value){
        MmkvStore.putLong(key, value);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        return MmkvStore.getStringSetOr(key, defValue);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        MmkvStore.putStringSet(key, value);
    }

    /**
     * Removes the key only from MmkvStore; the Context argument plays no part.
     */
    public static void remove(Context context, String key) {
        MmkvStore.remove(key);
    }
}
