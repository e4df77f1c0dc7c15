// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.app.AppInfoUtils): version name of
// the app the SDK was initialised with.
package com.data.plus.statistic.app;

import android.app.Application;

import com.data.plus.statistic.h.UserInfoManager;

public class AppInfoUtils {
    public static String getAppVersion() {
        Application app = UserInfoManager.getInstance().application;
        if (app == null) return "";
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
