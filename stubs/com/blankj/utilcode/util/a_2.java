// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ActivityUtils, obfuscated a_2): f() = the top
// live activity (the most recently created, started or resumed one that is not finishing), or null.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static Activity f() {
        sb.a();
        synchronized (sb.ACTIVITIES) {
            for (int i = sb.ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = sb.ACTIVITIES.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }
}
