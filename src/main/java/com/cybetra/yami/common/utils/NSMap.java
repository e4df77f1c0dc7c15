package com.cybetra.yami.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a parameter map in one expression: create().put(k, v).put(k, v).get().
 */
public class NSMap {

    private final Map<String, Object> map = new HashMap<>();

    public static NSMap create() {
        return new NSMap();
    }

    public NSMap put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> get() {
        return map;
    }
}
