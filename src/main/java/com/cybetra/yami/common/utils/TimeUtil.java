package com.cybetra.yami.common.utils;

import java.util.Locale;

/**
 * Second counts for countdowns.
 */
public class TimeUtil {

    /**
     * Whole seconds from startMillis to endMillis.
     */
    public static long diffSeconds(long endMillis, long startMillis) {
        return (endMillis - startMillis) / 1000L;
    }

    /**
     * "mm:ss", or "H:mm:ss" from an hour on.
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
