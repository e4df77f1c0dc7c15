// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.internal.util.ZegoEffectsLogUtil):
// keeps the application context the SDK logs with.
package im.zego.effects.internal.util;

import android.content.Context;

public class ZegoEffectsLogUtil {
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
