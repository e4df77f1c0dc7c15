package com.cybetra.yami.common.utils;

import android.app.Activity;

/**
 * Lets go of what the system still holds for a destroyed screen (the input method's view).
 */
public class ActivityCleaner {

    public static void clear(Activity activity) {
        ImeLeakFixer.fixLeak(activity);
    }
}
