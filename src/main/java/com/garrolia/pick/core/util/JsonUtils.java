/*
 * Static pass-throughs to GsonUtils: pass a Class for plain types, or a reflected Type for generic
 * ones such as lists.
 */
package com.garrolia.pick.core.util;

import com.quatatec.lib_component_common.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * JSON to and from objects; the work is GsonUtils'.
 */
public class JsonUtils {

    public static String toJson(Object obj) {
        return GsonUtils.toJson2(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonUtils.fromJson2(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJsonType(json, type);
    }
}
