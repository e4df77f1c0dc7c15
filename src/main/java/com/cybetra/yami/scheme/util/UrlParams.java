/*
 * Stores query parameters in the order first seen. Each name maps to its values, keyed by a
 * running index shared across all names, so a repeated name keeps every value. UrlParser fills it
 * through put. getValue gives the first value or "", getValues gives all of them as strings or
 * null, and maxCount can cap the total number of put calls.
 */
package com.cybetra.yami.scheme.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * URL参数结构，用于以键值对的形式保存与获取URL参数
 */

public class UrlParams {
    private final Map<String, Map<Integer, Object>> params = new LinkedHashMap<>();
    private int maxCount = -1;
    private int count = 0;
    /**
     * Shared by all names and never reset, so every value gets a distinct key in its inner map.
     */
    private int index = 0;

    public void put(String paramName, Object paramValue) throws IllegalStateException {
        if (paramName == null) {//如果是无意义key，则忽略
            return;
        }
        if (!isPrimitive(paramValue)) {
            throw new IllegalArgumentException(
                    "Please use value which is primitive type like: String,Integer,Long and so on. But not Collection !");
        }
        count += 1;
        // A maxCount of -1 disables the cap. count rises before the check, so with maxCount 2 the
        // third put throws and each later put throws too.
        if (maxCount > -1 && count > maxCount) {
            throw new IllegalStateException("parameters.maxCountFail: " + maxCount);
        }
        Map<Integer, Object> result;
        result = params.get(paramName);
        if (result == null) {
            result = new LinkedHashMap<>(1);
            this.params.put(paramName, result);
        }
        // A null value is stored as "", so readers never see null.
        result.put(index++, paramValue == null ? "" : paramValue);
    }

    public String[] getValues(String name) {
        Map<Integer, Object> params = this.params.get(name);
        if (params == null) {
            return null;
        }

        String[] values = new String[params.size()];
        int i = 0;
        for (Object value : params.values()) {
            values[i++] = String.valueOf(value);
        }
        return values;
    }

    /**
     * Returns the map's live key view in insertion order, not a copy.
     */
    public Set<String> getKeys() {
        return this.params.keySet();
    }

    private boolean isPrimitive(Object value) {
        return value == null || value instanceof String || value instanceof Integer || value instanceof Long
                || value instanceof Boolean || value instanceof Float || value instanceof Double || value instanceof Character
                || value instanceof Byte || value instanceof Short;
    }

    public String getValue(String key) {
        Map<Integer, Object> values = params.get(key);
        if (values != null) {
            if (values.size() == 0) {
                return "";
            }
            String value = values.values().iterator().next().toString();
            // A stored literal "null" string is also reported as "".
            return value == null || "null".equals(value) ? "" : value;
        } else {
            return "";
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
