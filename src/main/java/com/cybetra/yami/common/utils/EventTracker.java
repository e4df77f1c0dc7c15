/*
 * Tracking events, where every public method hands its arguments to send, which writes them as one
 * debug log line. The only shared state is the static userId, which every later line carries. Call
 * setUserId or setUserId2 before tracking so events name the user; after clearUserId, or before
 * any set, lines read "user=null". Three-argument overloads pass no source page and print
 * "from=null". Four-argument overloads pass no extras. Five-argument overloads pass extras
 * through.
 */
package com.cybetra.yami.common.utils;

import android.util.Log;

/**
 * Event tracking (analytics is an outside service; this stand-in writes each event to the log).
 * Every call names the event (code and label), the page it came from and the current page, and
 * may carry extra parameters. StatisticsUtils is this class under its callers' names.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static String userId;

    /**
     * The line is built in order: code, label, "from=" source, "page=" current, "user=" id, then
     * extras through their toString. For example, ("e1", "Tap", "home", "room", null) with user 42
     * gives "e1 Tap from=home page=room user=42", and the extras part is left off when extras is
     * null.
     */
    protected static void send(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        Log.d(TAG, eventCode + " " + eventName + " from=" + sourcePage + " page=" + currentPage
                + " user=" + userId + (extras != null ? " " + extras : ""));
    }

    public static void setUserId(Object uid) {
        // Any object is kept as its String.valueOf text, so the number 42 and the string "42" log
        // the same, and null clears the id like clearUserId.
        userId = uid == null ? null : String.valueOf(uid);
    }

    public static void setUserId2(Object uid) {
        setUserId(uid);
    }

    public static void clearUserId() {
        userId = null;
    }

    /**
     * Each three-argument overload of this kind sends the same line, with the source page and the
     * extras both null.
     */
    public static void trackPageStart(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    public static void trackPageView(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    public static void onPageStart(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    public static void trackView(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    public static void onEvent(String eventCode, String eventName, String currentPage) {
        send(eventCode, eventName, null, currentPage, null);
    }

    /**
     * Each four-argument overload of this kind passes the source page through and sends no extras.
     */
    public static void trackClick(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackPageStart(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackPageEnd(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackEvent(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackPageView(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void onPageEnd(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackView(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void trackCustom(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    public static void track(String eventCode, String eventName, String sourcePage, String currentPage) {
        send(eventCode, eventName, sourcePage, currentPage, null);
    }

    /**
     * Each five-argument overload of this kind passes everything through unchanged, so the extras
     * object appears at the end of the line.
     */
    public static void trackClick(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackPageEnd(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackEvent(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackWithParams(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackCustom(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }

    public static void trackClickWithParams(String eventCode, String eventName, String sourcePage, String currentPage, Object extras) {
        send(eventCode, eventName, sourcePage, currentPage, extras);
    }
}
