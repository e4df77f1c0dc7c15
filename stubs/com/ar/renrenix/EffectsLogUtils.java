// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.EffectsLogUtils): debug log, off
// unless enabled.
package com.ar.renrenix;

import android.util.Log;

public class EffectsLogUtils {
    private static boolean loggable;

    public static void setIsLoggable(boolean enable) {
        loggable = enable;
    }

    public static void d(String tag, String format, Object... args) {
        if (loggable) Log.d(tag, String.format(format, args));
    }
}
