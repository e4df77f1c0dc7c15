// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ScreenUtils, obfuscated Ma): e() = screen height,
// f() = screen width, in px, from the display metrics.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public final class Ma {
    private Ma() {
    }

    public static int e() {
        return metrics().heightPixels;
    }

    public static int f() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return sb.a().getResources().getDisplayMetrics();
    }
}
