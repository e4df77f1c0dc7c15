/*
 * Debounces taps with static timestamps shared across the process. Each check returns true when
 * the last accepted call on the same timestamp is within the window, and stores the current time
 * only when it returns false, so a burst of rejected taps does not extend the window.
 */
package com.quatatec.lib_component_common.util;

public class ClickThrottle {

    private static long lastClickTime = 0;
    private static long lastDoubleClickTime = 0;
    private static long lastTimedClickTime = 0;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A gap of 0 ms or a negative gap counts as a normal click; e.g. a call 500 ms after an
        // accepted one returns true.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    //双击防抖
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastDoubleClickTime;
        if (0 < timeD && timeD < 250) {
            return true;
        }
        lastDoubleClickTime = currentTime;
        return false;
    }

    public static boolean isFastClickWithin(long period) {
        long currentTime = System.currentTimeMillis();
        // Shares lastClickTime with isFastClick, so an accepted call to either method starts the
        // window for both.
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < period) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastTimedClickWithin(long period) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastTimedClickTime;
        if (0 < timeD && timeD < period) {
            return true;
        }
        lastTimedClickTime = currentTime;
        return false;
    }


}
