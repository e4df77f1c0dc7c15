// Stand-in for Hawk (com.orhanobut.hawk.Hawk): a key-value store on SharedPreferences. Each value is kept as
// Gson JSON with its type (class, or collection/map class with element classes) so get() gives back the same
// kind of object. put(key, null) deletes the key. init(context).build() must run before use.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each value in the Hawk2 SharedPreferences file as a type tag, the ## separator and Gson
 * JSON, so get() can rebuild lists, sets and maps with their element classes taken from the first
 * non-null element; a null value deletes the key, and any call before init(context).build() throws
 * IllegalStateException.
 */
public final class Hawk {
    private static final String SEPARATOR = "##";
    private static SharedPreferences preferences;
    private static final Gson GSON = new Gson();

    private Hawk() {
    }

    public static Builder init(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void build() {
            preferences = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences store() {
        if (preferences == null) {
            throw new IllegalStateException("Hawk.init(context).build() has not run");
        }
        return preferences;
    }

    public static <T> boolean put(String key, T value) {
        // A null key only gives false in this stub, whereas Hawk itself throws on a null key.
        if (key == null) {
            return false;
        }
        if (value == null) {
            return store().edit().remove(key).commit();
        }
        String stored = typeOf(value) + SEPARATOR + GSON.toJson(value);
        return store().edit().putString(key, stored).commit();
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String stored = store().getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        int at = stored.indexOf(SEPARATOR);
        if (at < 0) {
            return defaultValue;
        }
        try {
            T value = (T) GSON.fromJson(stored.substring(at + SEPARATOR.length()), parseType(stored.substring(0, at)));
            return value == null ? defaultValue : value;
        } catch (RuntimeException | ClassNotFoundException e) {
            return defaultValue;
        }
    }

    /** "O:cls", "C:ArrayList|LinkedHashSet:elementCls" or "M:LinkedHashMap:keyCls:valueCls". */
    private static String typeOf(Object value) {
        if (value instanceof Collection) {
            String kind = value instanceof Set ? LinkedHashSet.class.getName() : ArrayList.class.getName();
            return "C:" + kind + ":" + firstClass(((Collection<?>) value).iterator());
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            return "M:" + LinkedHashMap.class.getName() + ":" + firstClass(map.keySet().iterator())
                    + ":" + firstClass(map.values().iterator());
        }
        return "O:" + value.getClass().getName();
    }

    private static String firstClass(Iterator<?> items) {
        while (items.hasNext()) {
            Object item = items.next();
            if (item != null) {
                return item.getClass().getName();
            }
        }
        return Object.class.getName();
    }

    private static Type parseType(String info) throws ClassNotFoundException {
        String[] parts = info.split(":");
        Class<?> outer = Class.forName(parts[1]);
        switch (parts[0]) {
            case "C":
                return TypeToken.getParameterized(outer, Class.forName(parts[2])).getType();
            case "M":
                return TypeToken.getParameterized(outer, Class.forName(parts[2]), Class.forName(parts[3])).getType();
            default:
                return outer;
        }
    }
}
