package com.quatatec.plus.statistic.analytics;

import com.cybetra.yami.common.utils.EventTracker;

/**
 * Custom analytics events, through the app's event tracker.
 */
public class Analytics {
    public static void track(String event, String value) {
        EventTracker.onEvent(event, value, "home_page");
    }
}
