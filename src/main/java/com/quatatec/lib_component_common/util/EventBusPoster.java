package com.quatatec.lib_component_common.util;

/**
 * Posting helpers under the names these callers use; the work is EventBusUtils'. The short
 * names a(...) are post(...) as the callers write them.
 */
public class EventBusPoster {

    /**
     * Posts an empty Bundle under the tag, like EventBusUtils.postEvent.
     */
    public static void post(String tag) {
        EventBusUtils.postEvent(tag);
    }

    public static void post(String tag, Object object) {
        EventBusUtils.postEventWithObject(tag, object);
    }

    public static void a(String tag) {
        post(tag);
    }

    public static void a(String tag, Object object) {
        post(tag, object);
    }

    /**
     * Hands a message to the app's handler, as EventBusUtils.sendMessageWithObject.
     */
    public static void postMessage(int what, Object object) {
        EventBusUtils.sendMessageWithObject(what, object);
    }
}
