package com.cybetra.yami.ui.user.utils;

import android.content.Context;

import com.cybetra.yami.common.utils.SpHelper;

/**
 * Server clock minus this device's clock, in ms, as last measured (key SERVER_TIME_OFFSET).
 */
public class ServerTimeUtil {

    public static void saveServerTime(Context context, long serverTimeMillis) {
        SpHelper.putLong(context, "SERVER_TIME_OFFSET", serverTimeMillis - System.currentTimeMillis());
    }

    public static long getTimeOffset(Context context) {
        return SpHelper.getLong(context, "SERVER_TIME_OFFSET", 0L);
    }
}
