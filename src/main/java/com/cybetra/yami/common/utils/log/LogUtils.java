/*
 * Logging entry points whose bodies are all empty, so every call does nothing.
 */
package com.cybetra.yami.common.utils.log;

import android.app.Application;

public class LogUtils {

    public static void init(Application app) {
    }

    public static void logInfo(String tag) {
    }

    public static void logError(String tag) {
    }

    public static void release() {
    }
}
