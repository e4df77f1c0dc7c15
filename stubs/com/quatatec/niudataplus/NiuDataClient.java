// Stand-in for the NiuData ("牛数plus") analytics SDK (com.quatatec.niudataplus), core client.
// Analytics record nothing outside the process: init keeps the settings, start marks collection
// on, and login events are only counted in memory.
package com.quatatec.niudataplus;

import android.content.Context;

public class NiuDataClient {
    static String appId;
    static String channel;
    static String deviceId;
    static String uid;
    static boolean started;
    static int loginEvents;

    public static void init(Context context, boolean debug, String organization, String publicKey,
                            String appId, String secret, String channel, String deviceId, String uid) {
        NiuDataClient.appId = appId;
        NiuDataClient.channel = channel;
        NiuDataClient.deviceId = deviceId;
        NiuDataClient.uid = uid;
    }

    public static void start(Context context) {
        started = true;
    }

    static void onLogin(String customerId, boolean firstLogin) {
        uid = customerId;
        loginEvents++;
    }
}
