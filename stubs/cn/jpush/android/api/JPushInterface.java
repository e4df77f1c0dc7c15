// Stand-in for JPush (cn.jpush.android.api.JPushInterface). No push server exists here: init
// registers nothing and there is no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Empty: never registered with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
