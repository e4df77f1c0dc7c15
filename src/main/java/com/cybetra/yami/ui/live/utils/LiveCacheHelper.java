package com.cybetra.yami.ui.live.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-room values the live room caches while it is open; cleared when the room is left.
 */
public class LiveCacheHelper {
    private static final Map<String, Object> CACHE = new HashMap<>();

    public static void put(String key, Object value) {
        CACHE.put(key, value);
    }

    public static Object get(String key) {
        return CACHE.get(key);
    }

    public static void clear() {
        CACHE.clear();
    }
}
