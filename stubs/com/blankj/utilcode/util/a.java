// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ActivityUtils under the obfuscated name a, as the
// Kotlin code writes it): f() = the top live activity (see a_2).
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a {
    private a() {
    }

    public static Activity f() {
        return a_2.f();
    }
}
