/*
 * Lifecycle callbacks that keep the shared ActivityStack singleton in step with live activities:
 * pushed on create, removed on destroy. Only FragmentActivity instances are tracked; any other
 * Activity passes through untouched. Nothing happens until the tracker is registered with the
 * Application's lifecycle callbacks.
 */
package com.cybetra.yami.ui.home.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cybetra.yami.ui.app.ActivityStack;

/**
 * Activity生命周期追踪器：把已创建、未销毁的页面记在 ActivityStack 中
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Returns the same singleton the callbacks write to; the tracker holds no stack of its own.
     */
    public ActivityStack getActivityStack() {
        return ActivityStack.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            ActivityStack.getInstance().push((FragmentActivity) activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof FragmentActivity) {
            ActivityStack.getInstance().remove((FragmentActivity) activity);
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
