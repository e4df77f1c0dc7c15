/*
 * Holds the request codes SchemeNavigator uses for results, plus a static list of activities that
 * callers add and remove. It also checks whether any activity can receive an Intent, which
 * SchemeNavigator uses before starting one.
 */
package com.cybetra.yami.scheme.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 *
 */
public class ActivityStack {

    /**
     * 打开页面时使用的Request Code
     */
    public static final int REQUEST_CODE_BROWSER = 240;

    public static final int REQUEST_CODE_SECONDARY = 241;

    /**
     * Keeps strong references to each added activity until removeActivity is called with that same
     * instance.
     */
    private static ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * 判断指定的Intent是否可以响应
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags of 0 apply no extra match filter; a null or empty result means nothing would
        // handle the Intent.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);

        return resolveInfoList != null && resolveInfoList.size() > 0;
    }

    /**
     * 从栈中移除Activity
     */
    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 将新的Activity加入栈中
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
