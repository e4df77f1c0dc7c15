/*
 * Stores and reads one long timestamp in preferences under a single fixed key; loadTimestamp
 * returns 0 if nothing has been saved.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;

import com.cybetra.yami.common.utils.PrefUtils;

public class TimestampCache {
    public static void saveTimestamp(Context context, long timestamp) {
        PrefUtils.putLong(context, "sp_timestamp_temp", timestamp);
    }
    public static long loadTimestamp(Context context) {
        return PrefUtils.getLong(context,"sp_timestamp_temp", 0L);
    }
}
