/*
 * Passes every call straight through to ApiClient, so both classes reach the same service objects
 * and body builders.
 */
package com.cybetra.yami.common.http;

import com.alibaba.fastjson.JSONObject;
import com.cybetra.yami.common.http.api.ChatApi;
import com.cybetra.yami.common.http.api.GiftApi;
import com.cybetra.yami.common.http.api.YamiApi;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The name some callers use for ApiClient: every member hands over to ApiClient's.
 */
public class HttpManager {
    /**
     * getUserService and getInstance both return the YamiApi from ApiClient.getOrderApi.
     */
    public static YamiApi getUserService() {
        return ApiClient.getOrderApi();
    }

    public static YamiApi getInstance() {
        return ApiClient.getOrderApi();
    }

    /**
     * The names here differ from the types returned: getLiveApi gives the ChatApi, while
     * getChatApi and getActivityService both give the GiftApi.
     */
    public static ChatApi getLiveApi() {
        return ApiClient.getLiveApi();
    }

    public static GiftApi getChatApi() {
        return ApiClient.getChatApi();
    }

    public static GiftApi getActivityService() {
        return ApiClient.getChatApi();
    }

    public static RequestBody createJsonBody(JSONObject object) {
        return ApiClient.createJsonBody(object);
    }

    public static RequestBody createStringJsonBody(Map<String, String> object) {
        return ApiClient.createStringJsonBody(object);
    }
}
