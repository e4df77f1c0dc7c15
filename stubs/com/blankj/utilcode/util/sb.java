// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.Utils, obfuscated sb): a() = the Application,
// found through the framework's ActivityThread. On first use it registers the activity tracker that
// ActivityUtils (a_2) and AppUtils (f_2) read, seeded with the activities the ActivityThread already holds.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class sb {
    private static Application app;
    static final List<Activity> ACTIVITIES = new ArrayList<>();
    static int startedCount;

    private sb() {
    }

    /**
     * AndroidUtilCode's Utils has an init(Application) and keeps the app it is given. This stub
     * has no init: it reads ActivityThread.currentApplication by reflection on every call, so
     * activity tracking starts with the first call to a().
     */
    public static synchronized Application a() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object current = threadClass.getMethod("currentApplication").invoke(null);
            if (current instanceof Application && current != app) {
                // first use, or a new Application in this process: track its activities from here
                app = (Application) current;
                synchronized (ACTIVITIES) {
                    ACTIVITIES.clear();
                }
                startedCount = 0;
                app.registerActivityLifecycleCallbacks(new Tracker());
                seed(threadClass.getMethod("currentActivityThread").invoke(null));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the Application is not available", e);
        }
        if (app == null) {
            throw new IllegalStateException("the Application is not available");
        }
        return app;
    }

    /** Adds the live activities the ActivityThread already holds (created before the tracker). */
    private static void seed(Object activityThread) {
        try {
            Field field = activityThread.getClass().getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((Map<?, ?>) field.get(activityThread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                toTop(activity);
                Field stoppedField = record.getClass().getDeclaredField("stopped");
                stoppedField.setAccessible(true);
                if (!stoppedField.getBoolean(record)) {
                    startedCount++;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // no record table to read: only activities from now on are tracked
        }
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            toTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    }
}
