/*
 * Thin JSON helpers that build a fresh Gson for each call and turn a JsonSyntaxException into a
 * log line and a fallback result instead of an exception; other Gson exceptions still reach the
 * caller.
 */
package com.quatatec.lib_component_common.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static final String TAG = "GsonUtil";

    public static String toJson2(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Returns null when parsing fails, so callers must null-check the result.
     */
    public static <T> T fromJson2(String jsonStr, Class<T> cls) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(jsonStr, cls);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * 内部会捕获异常并返回空list，使用时注意
     */
    public static <T> List<T> fromJsonList(String jsonStr, Type typeOfT) {
        List<T> listT = new ArrayList<>();
        Gson gson = new Gson();
        try {
            // The empty list survives only when this call throws; any other result from Gson, null
            // included, is returned as is.
            listT = gson.fromJson(jsonStr, typeOfT);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return listT;
    }

    /**
     * Same fallback as fromJson2, but typeOfT can carry generic parameters that a Class cannot.
     */
    public static <T> T fromJsonType(String jsonStr, Type typeOfT) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(jsonStr, typeOfT);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }
}
