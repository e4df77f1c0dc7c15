// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.j.JsonUtils).
package com.data.plus.statistic.j;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject toJsonObject(String data) throws JSONException {
        return new JSONObject(data == null ? "{}" : data);
    }
}
