/*
 * Wraps a JSONObject so put calls can be chained. A JSONException from put, such as for a NaN or
 * infinite number, is printed and that pair is skipped.
 */
package com.cybetra.yami.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private JSONObject json;

    public JsonBuilder() {
        this.json = new JSONObject();
    }

    public JsonBuilder put(String name, Object value) {
        try {
            this.json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
