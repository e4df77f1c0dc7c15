/*
 * Groups small single-method listener interfaces, one per value type (none, String, Boolean, long,
 * int), so a result can be handed back without declaring a new interface.
 */
package com.cybetra.yami.ui.user.utils;

/**
 * 所有通用回调接口集合
 *
 */

public class Callbacks {

    /**
     * 无参无返回值回调
     */
    public interface VoidCallback {
        void callback();
    }

    public interface StringCallback {
        void onString(String value);
    }

    public interface BooleanCallback {
        /**
         * Takes a boxed Boolean, so null can arrive as well as true or false.
         */
        void onBoolean(Boolean value);
    }

    public interface LongCallback {
        void onLong(long value);
    }

    public interface IntCallback {
        void onInt(int value);
    }
}
