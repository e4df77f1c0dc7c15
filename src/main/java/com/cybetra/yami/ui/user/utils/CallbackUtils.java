package com.cybetra.yami.ui.user.utils;

/**
 * Small result callbacks.
 */
public class CallbackUtils {

    /** A yes / no result, such as a permission check or whether a recharge went through. */
    public interface CallbackBoolean {
        void onCallback(boolean result);

        /** The same result under the name the recharge sheet uses. */
        default void onResult(boolean result) {
            onCallback(result);
        }
    }

    /** A running time, such as a call's elapsed seconds, and its end. */
    public interface CallbackLong {
        void onTimeUpdate(long time);

        void onTimeOut(long time);
    }
}
