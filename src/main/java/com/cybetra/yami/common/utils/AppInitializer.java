package com.cybetra.yami.common.utils;

/**
 * Called by App.initAppComponents after the session and SDK set-up. Nothing in the first commit
 * names further start-up work for this step, so it does nothing yet.
 */
public class AppInitializer {

    public static void init() {
    }
}
