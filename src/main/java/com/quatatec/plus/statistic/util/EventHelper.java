package com.quatatec.plus.statistic.util;

import org.simple.eventbus.EventBus;

/** Posts an event to the AndroidEventBus subscribers of a tag. */
public final class EventHelper {
    private EventHelper() {
    }

    public static void post(String tag, Object event) {
        EventBus.getDefault().post(event, tag);
    }
}
