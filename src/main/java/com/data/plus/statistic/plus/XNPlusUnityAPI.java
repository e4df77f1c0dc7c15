/*
 * Lets callers pass event parameters as a JSON string instead of a map. Each event method converts
 * the string with jsonToHashmap and forwards the call to the matching method of the
 * ProjectXNPlusAPI singleton. The id getters return that singleton's values unchanged. Because
 * every conversion goes through jsonToHashmap, a bad string never throws to the caller: the event
 * is still forwarded with whatever entries were read, possibly none.
 */
package com.data.plus.statistic.plus;

import com.data.plus.statistic.j.DebugLogger;
import com.data.plus.statistic.j.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class XNPlusUnityAPI {

    /**
     * 将JSON字符串转换为HashMap，值统一转为字符串
     */
    public static HashMap<String, Object> jsonToHashmap(String data) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            // Any exception while parsing or reading is caught below and the map built so far is
            // returned. That includes the NullPointerException from keys() if JsonUtils returns
            // null. A malformed string therefore gives an empty or partial map rather than an
            // exception.
            JSONObject jsonObj = JsonUtils.toJsonObject(data);
            Iterator<String> iterator = jsonObj.keys();
            if (iterator == null) {
                return map;
            }
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObj.get(key);
                // Every key and value is written to the debug log before it is stored.
                DebugLogger.log("jsonToHashmap:key=" + key + "value:" + value);
                if (key == null) {
                    key = "";
                } else {
                    key = key.toString();
                }

                // A JSON null arrives from JSONObject.get as JSONObject.NULL, not Java null, so it
                // is stored as the text "null".
                if (value == null) {
                    map.put(key, "");
                } else {
                    map.put(key, value.toString());
                }
            }
        } catch (Exception e) {
            DebugLogger.log("XNPlusUnityAPI jsonToHashmap Exception:" + e.getMessage());
        }
        return map;
    }

    /**
     * 获取SMDeviceId
     *
     * @return String:SMDeviceId
     */
    public static String getSmDeviceId() {
        // No conversion or caching happens in the id getters; each call asks ProjectXNPlusAPI
        // again.
        return ProjectXNPlusAPI.getInstance().getSmDeviceId();
    }

    /**
     * 获取CDID
     *
     * @return String:CDID
     */
    public static String getCdid() {
        return ProjectXNPlusAPI.getInstance().getCdid();
    }

    /**
     * 获取AndroidID
     *
     * @return String:AndroidID
     */
    public static String getAndroidId() {
        return ProjectXNPlusAPI.getInstance().getAndroidId();
    }

    /**
     * 获取UUID
     *
     * @return String:UUID
     */
    public static String getUuid() {
        return ProjectXNPlusAPI.getInstance().getUuid();
    }

    /**
     * 获取OAID
     *
     * @return String:OAID
     */
    public static String getOaid() {
        return ProjectXNPlusAPI.getInstance().getOaid();
    }

    /**
     * 当新用户点击广告时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onAdClick(String jsonParameter) {
        // The ad callbacks take only a parameter string. An empty or invalid string still reports
        // the event, just with an empty map.
        ProjectXNPlusAPI.getInstance().onAdClick(jsonToHashmap(jsonParameter));
    }

    /**
     * 当用户关闭广告时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onAdClose(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onAdClose(jsonToHashmap(jsonParameter));
    }

    /**
     * 当广告播放完成时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onAdFinish(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onAdFinish(jsonToHashmap(jsonParameter));
    }

    /**
     * 开始请求广告时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onAdRequest(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onAdRequest(jsonToHashmap(jsonParameter));
    }

    /**
     * 当广告请求完成时调用。
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onAdRequestResult(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onAdRequestResult(jsonToHashmap(jsonParameter));
    }

    /**
     * 当广告显示时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onAdShow(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onAdShow(jsonToHashmap(jsonParameter));
    }

    /**
     * 当有点击事件需要统计时调用
     *
     * @param itemId        事件id
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onClick(String itemId, String jsonParameter) {
        // itemId is forwarded unchanged. For example, onClick("btn_buy", "{\"price\":6}") forwards
        // "btn_buy" with the map {price="6"}.
        ProjectXNPlusAPI.getInstance().onClick(itemId, jsonToHashmap(jsonParameter));
    }

    /**
     * 当有自定义事件需要统计时调用
     *
     * @param eventName     事件名称
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onCustom(String eventName, String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onCustom(eventName, jsonToHashmap(jsonParameter));
    }

    /**
     * 当玩家获得系统资源时，比如获得了1000金币，50个钻石时等调用。
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onGrand(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onGrand(jsonToHashmap(jsonParameter));
    }

    /**
     * 游戏登录时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onLogin(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onLogin(jsonToHashmap(jsonParameter));
    }

    /**
     * 支付成功时调用
     *
     * @param currency      支付金额
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onPaySuccess(float currency, String jsonParameter) {
        // currency is passed through as a float unchanged; only the parameter string is converted.
        ProjectXNPlusAPI.getInstance().onPaySuccess(currency, jsonToHashmap(jsonParameter));
    }

    /**
     * 实时上报事件时调用
     *
     * @param itemId        事件id
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onRealTime(String itemId, String jsonParameter) {
        // Same shape as onClick: the id is passed unchanged and only the JSON string becomes a
        // map.
        ProjectXNPlusAPI.getInstance().onRealTime(itemId, jsonToHashmap(jsonParameter));
    }

    /**
     * 当新用户注册时调用
     *
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onRegister(String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onRegister(jsonToHashmap(jsonParameter));
    }

    /**
     * 当有展示事件需要统计时调用
     *
     * @param itemId        事件id
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onShow(String itemId, String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onShow(itemId, jsonToHashmap(jsonParameter));
    }

    /**
     * 当有滑动事件需要统计时调用
     *
     * @param itemId        事件id
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onSlide(String itemId, String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onSlide(itemId, jsonToHashmap(jsonParameter));
    }

    /**
     * 监控结束时调用
     *
     * @param itemId        事件id
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onMonitorEnd(String itemId, String jsonParameter) {
        ProjectXNPlusAPI.getInstance().onMonitorEnd(itemId, jsonToHashmap(jsonParameter));
    }

    /**
     * 监控开始时调用
     *
     * @param itemId 事件id
     */
    public static void onMonitorStart(String itemId) {
        // Takes no parameter string, so nothing is converted. The matching end call, onMonitorEnd,
        // is the one that carries parameters.
        ProjectXNPlusAPI.getInstance().onMonitorStart(itemId);
    }

    /**
     * 当某一界面开始显示时调用
     *
     * @param itemId 界面开始相关id
     */
    public static void onViewPageStart(String itemId) {
        // Like onMonitorStart, it passes only the id; the parameters go with onViewPageEnd.
        ProjectXNPlusAPI.getInstance().onViewPageStart(itemId);
    }

    /**
     * 当某一界面结束显示时调用
     *
     * @param itemId        界面结束相关id
     * @param itemDes       界面结束相关数据
     * @param jsonParameter 给该事件加上附加参数
     */
    public static void onViewPageEnd(String itemId, String itemDes, String jsonParameter) {
        // itemDes is forwarded as a plain string and is not parsed; only jsonParameter goes
        // through jsonToHashmap.
        ProjectXNPlusAPI.getInstance().onViewPageEnd(itemId, itemDes, jsonToHashmap(jsonParameter));
    }
}
