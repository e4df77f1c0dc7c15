// Stand-in for RongCloud Push logging (io.rong.push.common.RLog): forwards to android.util.Log.
package io.rong.push.common;

import android.util.Log;

public class RLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
