/*
 * Serialises a UserAgentBean built from a Context to JSON with Gson. The fallback variant first
 * tries the constructor that also takes passKey, master and serverTime. If that throws, it uses
 * the Context-only bean, so a failing constructor still yields JSON.
 */
package com.cybetra.yami.scheme.util;

import android.content.Context;

import com.google.gson.Gson;
import com.cybetra.yami.common.scheme.bean.UserAgentBean;

public class UserAgentUtils {
    public static String getUserAgentJson(Context context) {
        UserAgentBean userAgentBean = new UserAgentBean(context);
        Gson gson = new Gson();
        String json = gson.toJson(userAgentBean);
        return json;
    }

    public static String getUserAgentJsonFallback(Context context, String passKey, String master, long serverTime) {
        UserAgentBean userAgentBean;
        try {
            userAgentBean = new UserAgentBean(context, passKey, master, serverTime);
        } catch (Exception ex) {
            userAgentBean = new UserAgentBean(context);
        }
        Gson gson = new Gson();
        String json = gson.toJson(userAgentBean);
        return json;
    }
}
