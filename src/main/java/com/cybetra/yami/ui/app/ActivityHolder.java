/*
 * Singleton that gives the current page by asking ActivityStack for its top activity on each call.
 * It keeps no activity reference of its own.
 */
package com.cybetra.yami.ui.app;

import android.app.Activity;

/**
 * 当前页面：ActivityLifecycleTracker 记录的栈顶页面
 */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return instance;
    }

    /**
     * Null before any page is open.
     */
    public Activity getActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}
