package com.quatatec.plus.statistic.util;

import org.simple.eventbus.EventBus;

/**
 * Posts an event to the app's event bus under a tag.
 */
public class EventBusHelper {

    public static void post(String tag, Object event) {
        EventBus.getDefault().post(event, tag);
    }

    /**
     * For subscribers that only need the tag: the tag itself is the event.
     */
    public static void postTag(String tag) {
        EventBus.getDefault().post(tag, tag);
    }
}
