/*
 * Builds one tracking event as a JSON object. The constructor fills timestamp, event type and
 * code, platform, app version, SDK version and, when a user is known, the user id. Later put calls
 * add or overwrite keys, and putExtra_Event_Map splits a map between known top-level keys and a
 * nested extra_event_map object. toJsonString serializes the whole object. Every put skips a null
 * key or value, and JSON errors are printed rather than thrown.
 */
package com.data.plus.statistic.bean;

import android.text.TextUtils;

import com.data.plus.statistic.app.AppInfoUtils;
import com.data.plus.statistic.user.UserInfo;
import com.data.plus.statistic.user.UserInfoManager;
import com.data.plus.statistic.util.DebugLogger;
import com.data.plus.statistic.util.TimeFormatter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 埋点JSON封装
 * </p>
 */

public final class XNEventBean {
    /**
     * Created on first use by getJsonObject, which every read and write in this class goes
     * through, so a null field is rebuilt as an empty object.
     */
    public JSONObject jsonObject = null;

    public XNEventBean(String eventType, String eventCode) {
        put("ts", TimeFormatter.formatTime(System.currentTimeMillis()));
        put("event_type", eventType);
        put("event_code", eventCode);
        put("page_type", "android");
        put("app_version", AppInfoUtils.getAppVersion());
        put("sdk_version", "1.0.1.016");
        // user_id is added only when the manager returns a user; otherwise the key is left out
        // entirely.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (null != userInfo) {
            put("user_id", userInfo.getUserId());
        }
    }

    private JSONObject getJsonObject() {
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * A missing key gives optString's default string instead of an exception, so the event code
     * and type getters never throw.
     */
    public String get(String key) {
        return getJsonObject().optString(key);
    }

    public String getEvent_code() {
        return get("event_code");
    }

    public String getEvent_type() {
        return get("event_type");
    }

    /**
     * Returns false for the listed keys, which belong at the top level of the event, and true for
     * any other key, which belongs inside extra_event_map; e.g. page_id gives false and color
     * gives true.
     */
    public boolean isExtraEvent(String key) {
        switch (key) {
            case "event_name":
            case "alive_duration_hour":
            case "app_duration":
            case "browse_time":
            case "page_id":
            case "source_page_id":
            case "loading_time":
            case "module_id":
            case "ad_agency":
            case "ad_content_type":
            case "ad_id":
            case "ad_name":
            case "ad_position":
            case "ad_rank":
            case "ad_request_duration":
            case "ad_request_type":
            case "ad_session_id":
            case "ad_tittle":
            case "ad_type":
            case "ad_click_type":
            case "element_position":
            case "element_type":
            case "element_content":
            case "url":
            case "page_title":
            case "permission":
            case "permission_result":
            case "request_time":
            case "request_result":
            case "gold_number":
                // 外层数据
                return false;
            default:
                return true;
        }
    }

    /**
     * A null key or value is ignored, so a null argument never removes an existing key; a non-null
     * value for an existing key overwrites it.
     */
    public void put(String key, Object value) {
        if (null != key && null != value) {
            try {
                getJsonObject().put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each entry goes through put, so entries with null values are skipped and the rest overwrite
     * keys of the same name.
     */
    public void put(HashMap<String, Object> dataMap) {
        if (null != dataMap && dataMap.size() > 0) {
            for (String key : dataMap.keySet()) {
                put(key, dataMap.get(key));
            }
        }
    }

    public void putAlive_duration_hour(long alive_duration_hour) {
        put("alive_duration_hour", alive_duration_hour);
    }

    public void putApp_duration(long app_duration) {
        put("app_duration", app_duration);
    }

    public void putBrowse_time(long browse_time) {
        put("browse_time", browse_time);
    }

    public void putEvent_name(String event_name) {
        put("event_name", event_name);
    }

    /**
     * Empty keys are dropped. A listed top-level key is written at the top, overwriting. Any other
     * key is nested unless the top level already has it, e.g. {page_id: p1, color: red} sets
     * page_id at the top and nests color, while a map key event_code stays out because the
     * constructor set it. The nested object is stored even when empty, replacing any earlier
     * extra_event_map.
     */
    public void putExtra_Event_Map(HashMap<String, Object> dataMap) {
        JSONObject extra_event_map_JSONObject = new JSONObject();
        if (null != dataMap && dataMap.size() > 0) {
            for (String key : dataMap.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                try {
                    if (isExtraEvent(key)) {
                        boolean isContained = getJsonObject().has(key);
                        DebugLogger.log("putExtra_Event_Map" + isContained + "++++key=" + key);
                        if (!isContained) {
                            extra_event_map_JSONObject.put(key, dataMap.get(key));
                        }
                    } else {
                        put(key, dataMap.get(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        put("extra_event_map", extra_event_map_JSONObject);
    }

    public void putLoading_time(long loading_time) {
        put("loading_time", loading_time);
    }

    public void putModule_name(String module_name) {
        put("module_id", module_name);
    }

    public void putPage_id(String page_id) {
        put("page_id", page_id);
    }

    public void putSource_page_id(String pre_page_id) {
        put("source_page_id", pre_page_id);
    }

    /**
     * Serializes everything put so far, including the fields the constructor set.
     */
    public String toJsonString() {
        return getJsonObject().toString();
    }
}
