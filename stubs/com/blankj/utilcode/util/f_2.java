// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.AppUtils, obfuscated f_2): e() = app name (label),
// f() = package name, q() = whether the app is in the foreground (an activity of it is started).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageManager;

public final class f_2 {
    private f_2() {
    }

    public static String e() {
        Application app = sb.a();
        PackageManager pm = app.getPackageManager();
        CharSequence label = pm.getApplicationLabel(app.getApplicationInfo());
        return label == null ? "" : label.toString();
    }

    public static String f() {
        return sb.a().getPackageName();
    }

    public static boolean q() {
        sb.a();
        return sb.startedCount > 0;
    }
}
