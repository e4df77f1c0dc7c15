// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ActivityUtils): getTopActivity() (see a_2).
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return a_2.f();
    }
}
