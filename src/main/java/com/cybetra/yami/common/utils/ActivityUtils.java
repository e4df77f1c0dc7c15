package com.cybetra.yami.common.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.cybetra.yami.ui.app.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens that are open now: BaseActivity adds itself on create and removes itself on destroy.
 * FragmentActivities also go on the app's ActivityStack.
 */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.add(activity);
        if (activity instanceof FragmentActivity) {
            ActivityStack.getInstance().push((FragmentActivity) activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        if (activity instanceof FragmentActivity) {
            ActivityStack.getInstance().remove((FragmentActivity) activity);
        }
    }

    public static boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes every open screen.
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
