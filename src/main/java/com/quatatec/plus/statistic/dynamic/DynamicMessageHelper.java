package com.quatatec.plus.statistic.dynamic;

import com.cybetra.yami.common.utils.MmkvUtils;

/** When the user last read the dynamic messages of a kind ("0" = interactions to me). */
public final class DynamicMessageHelper {
    private DynamicMessageHelper() {
    }

    public static void saveReadTime(String kind, long time) {
        MmkvUtils.put("DYNAMIC_MESSAGE_READ_TIME_" + kind, String.valueOf(time));
    }

    public static void markRead(String kind) {
        MmkvUtils.putBoolean("DYNAMIC_MESSAGE_UNREAD_" + kind, false);
    }
}
