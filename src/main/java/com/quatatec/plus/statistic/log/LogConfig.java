package com.quatatec.plus.statistic.log;

import android.util.Log;

/** The lowest android.util.Log level that is printed (Log.VERBOSE..Log.ASSERT; 8 prints nothing). */
public final class LogConfig {
    private static volatile int level = Log.VERBOSE;

    private LogConfig() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }
}
