/*
 * Process-wide key-value store backed by one MMKV instance with the ID sy_app_data, opened in
 * multi-process mode so several processes of the app can share it. init must run first: until then
 * every put is a silent no-op and every get returns its default, the same as for a null key. The
 * plain getters are shorthands for the Or variants with 0, 0L, 0.0f, false or null as defaults.
 */
package com.quatatec.lib_component_common.util;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MmkvStore {
    /**
     * Set only by init and read by every other method; calling init again reopens the same ID.
     */
    private static MMKV mmkv;

    public static void init(Context context) {
        // MMKV.initialize has to precede mmkvWithID, which opens or creates the sy_app_data store.
        MMKV.initialize(context);
        mmkv = MMKV.mmkvWithID("sy_app_data", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * The store itself, null until init runs.
     */
    public static MMKV getMmkv() {
        return mmkv;
    }

    public static void putInt(String key, int value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putString(String key, String value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static String getStringOr(String key, String defaultValue) {
        if (mmkv != null && key != null) {
            // Gives the stored value when the key exists, otherwise defaultValue; e.g.
            // getStringOr("k", "x") returns x for a key never written.
            return mmkv.decodeString(key, defaultValue);
        }
        return defaultValue;
    }

    public static int getIntOr(String key, int defaultValue) {
        if (mmkv != null && key != null) {
            return mmkv.decodeInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putBoolean(String key, boolean value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static boolean getBooleanOr(String key, boolean defaultValue) {
        if (mmkv != null && key != null) {
            return mmkv.decodeBool(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putLong(String key, long value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static long getLongOr(String key, long defaultValue) {
        if (mmkv != null && key != null) {
            return mmkv.decodeLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putFloat(String key, float value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static float getFloatOr(String key, float defaultValue) {
        if (mmkv != null && key != null) {
            return mmkv.decodeFloat(key, defaultValue);
        }
        return defaultValue;
    }

    public static float getFloat(String key) {
        return getFloatOr(key, 0.0f);
    }

    public static void putStringSet(String key, Set<String> value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static void remove(String key) {
        if (mmkv != null && key != null) {
            mmkv.remove(key);
        }
    }

    public static Set<String> getStringSetOr(String key, Set<String> defValues) {
        if (mmkv != null && key != null) {
            return mmkv.decodeStringSet(key, defValues);
        }
        return defValues;
    }

    public static void putParcelable(String key, Parcelable value) {
        if (mmkv != null && key != null) {
            mmkv.encode(key, value);
        }
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        if (mmkv != null && key != null) {
            // Null comes back before init or for a null key, and otherwise whatever MMKV decodes
            // for tClass.
            return mmkv.decodeParcelable(key, tClass);
        }
        return null;
    }

    public static int getInt(String key) {
        return getIntOr(key, 0);
    }

    public static long getLong(String key) {
        return getLongOr(key, 0L);
    }

    public static String getString(String key) {
        // A null default means an absent key and a read before init look the same to the caller.
        return getStringOr(key, null);
    }

    public static boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public static Set<String> getStringSet(String key) {
        return getStringSetOr(key, null);
    }
}
