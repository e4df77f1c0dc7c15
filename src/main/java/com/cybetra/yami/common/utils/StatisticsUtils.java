/*
 * Maps the many event-reporting names these callers use onto one call, EventTracker's
 * send(eventCode, eventName, sourcePage, currentPage, extras). Every method forwards at once and
 * keeps no state, so pairs such as pageViewStart and pageViewEnd differ only in the arguments they
 * pass, not in any timing or pairing. Forms without a source page pass null for it, forms without
 * extras pass null extras, and the five-argument forms pass everything through unchanged.
 */
package com.cybetra.yami.common.utils;

/**
 * EventTracker under the name these callers use, with the further names they call.
 */
public class StatisticsUtils extends EventTracker {

    /**
     * Three-argument forms know only the current page, so source page and extras go to send as
     * null; pageViewStart, reportEvent and trackPageViewV2 make the identical call.
     */
    public static void pageViewStart(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    public static void reportEvent(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    public static void trackPageViewV2(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    /**
     * Four-argument forms carry a source page but no extras; each of these seven sends the same
     * values with extras null.
     */
    public static void trackClickEvent(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackCustomEvent(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void onCustomEvent(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void pageViewEnd(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void reportEventFromSource(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void report(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void onEvent(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    /**
     * Five-argument forms hand extras through untouched; trackCustomEvent, trackPageViewV2 and
     * onEvent here overload shorter forms above, so Java picks by argument count and only the
     * five-argument call reaches send with non-null extras.
     */
    public static void trackCustomEvent(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackClickWithExtra(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackClickV2(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackPageViewV2(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackEventWithParams(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackShow(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackViewWithParams(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void onEvent(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }
}
