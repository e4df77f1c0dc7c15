/*
 * Static logging front with one fixed tag. info, warn and warnError go to the installed printer
 * when one is set, and otherwise to android.util.Log at the matching level. The printer is a plain
 * public static field read on each call, so setting or clearing it changes where later calls go.
 */
package com.cybetra.yami.log;

import android.util.Log;

public class YamiLog {

    private static final String logTag = "qingyin voice_android";

    /**
     * Null means android.util.Log is used. A printer set here receives the fixed tag as its first
     * argument.
     */
    public static LogPrinter printer;

    public static void debug(String content) {
    }

    public static void verbose(String content) {
    }

    public static void info(String content) {
        if(printer != null){
            printer.i(logTag, content);
        }else {
            Log.i(logTag, content);
        }
    }

    public static void warn(String content) {
        if(printer != null){
            printer.w(logTag, content);
        }else {
            Log.w(logTag, content);
        }
    }

    public static void error(String content) {
    }

    public static void debugError(String content, Throwable error) {
    }

    /**
     * The throwable is passed along with the message, so Log prints its stack trace after the
     * text.
     */
    public static void warnError(String content, Throwable error) {
        if(printer != null){
            printer.w(logTag, content, error);
        }else {
            Log.w(logTag, content, error);
        }
    }


    /**
     * This class calls only i, the two-argument w and the three-argument w.
     */
    public interface LogPrinter {
        void d(String tag, String content);

        void debugError(String content, Throwable error);

        void v(String tag, String content);

        void i(String tag, String content);

        void w(String tag, String content);

        void warnError(String content, Throwable error);

        void e(String tag, String content);

        void d(String tag, String content, Throwable error);

        void v(String tag, String content, Throwable error);

        void i(String tag, String content, Throwable error);

        void w(String tag, String content, Throwable error);

        void e(String tag, String content, Throwable error);

        void wtf(String tag, String content);

        void wtf(String tag, String content, Throwable error);

    }

}
