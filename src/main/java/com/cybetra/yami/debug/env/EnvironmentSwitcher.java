package com.cybetra.yami.debug.env;

import android.content.Context;

/**
 * The app's server addresses and keys. They come from a setting, never from the code: System
 * properties (yami.env.baseUrl, yami.env.name, yami.env.mqttUrl, yami.env.appKey,
 * yami.env.appSecret, yami.env.channelKey, yami.env.channelKeyB, yami.env.mediaEngineKey), read
 * when this class loads and again by applyEnvironmentUrls. The base URL defaults to
 * http://127.0.0.1:8080/ and the keys to empty; the start class and the tests point them at the
 * server stand-in. Each API base URL is the base URL plus its own first path segment.
 */
public class EnvironmentSwitcher {
    public static String lastEnvName;
    public static String userApiUrl;
    public static String gatewayUrl;
    public static String gatewayUrlB;
    public static String gatewayUrlC;
    public static String gatewayUrlD;
    public static String messageApiUrl;
    public static String customerDeviceUrl;
    public static String matchApiUrl;
    public static String h5BaseUrl;
    public static String h5LittleSweetUrl;
    public static String mqttBrokerUrl;
    public static String appKeyValue;
    public static String appSecret;
    public static String channelKeyValue;
    public static String channelKeyValueB;
    public static String mediaEngineKey;

    static {
        load();
    }

    /**
     * Re-reads the setting, so a value set after this class loaded applies from here on.
     */
    public static void applyEnvironmentUrls(Context context) {
        load();
    }

    private static void load() {
        String base = System.getProperty("yami.env.baseUrl", "http://127.0.0.1:8080/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        lastEnvName = System.getProperty("yami.env.name", "local");
        userApiUrl = base + "user/";
        gatewayUrl = base + "gw/";
        gatewayUrlB = base + "gwb/";
        gatewayUrlC = base + "gwc/";
        gatewayUrlD = base + "gateway/";
        messageApiUrl = base + "message/";
        customerDeviceUrl = base + "device/";
        matchApiUrl = base + "call/";
        h5BaseUrl = base + "h5";
        h5LittleSweetUrl = base + "h5";
        mqttBrokerUrl = System.getProperty("yami.env.mqttUrl", "tcp://127.0.0.1:1883");
        appKeyValue = System.getProperty("yami.env.appKey", "");
        appSecret = System.getProperty("yami.env.appSecret", "");
        channelKeyValue = System.getProperty("yami.env.channelKey", "");
        channelKeyValueB = System.getProperty("yami.env.channelKeyB", "");
        mediaEngineKey = System.getProperty("yami.env.mediaEngineKey", "");
    }
}
