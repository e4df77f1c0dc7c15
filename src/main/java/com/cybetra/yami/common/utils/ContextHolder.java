package com.cybetra.yami.common.utils;

import android.content.Context;

/**
 * Keeps the application context for helpers that are called without one.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context appContext) {
        Context app = appContext == null ? null : appContext.getApplicationContext();
        context = app != null ? app : appContext;
    }

    public static Context getContext() {
        return context;
    }
}
