package com.cybetra.yami.common.utils;

import android.content.Context;

/**
 * Customer-service chat (Udesk). The Udesk SDK is an outside service that this build does not
 * carry, so starting a chat only records the request; logout ends the helper's session.
 */
public class UDeskHelper {

    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void startChat(Context context) {
        LogUtils.info("UDeskHelper", "customer service chat requested");
    }

    public static void logout() {
        initialized = false;
    }
}
