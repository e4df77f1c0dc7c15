// Stand-in for MVPArms (com.jess.arms.integration.AppManager): keeps the app's live activities in order
// (fed by the ActivityLifecycleCallbacks that AppDelegate registers), knows the current (resumed) and the
// top activity, starts and finishes activities, and hands each posted Message to the handle listener on
// the main thread. The obfuscated names are the ones the app calls (see d_2).
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static d_2 sInstance;

    private final List<Activity> activities = new ArrayList<>();
    private Activity current;
    private Application application;
    private d_2.a_2 handleListener;
    private Application.ActivityLifecycleCallbacks callbacks;

    AppManager() {
    }

    public static synchronized d_2 instance() {
        if (sInstance == null) {
            sInstance = new d_2();
        }
        return sInstance;
    }

    public void init(Application application) {
        if (this.application != application) {
            synchronized (activities) {
                activities.clear();
            }
            current = null;
        }
        this.application = application;
    }

    /** Posts the message; the handle listener gets it on the main thread. */
    public static void a(final Message message) {
        final d_2 manager = instance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            manager.dispatch(message);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> manager.dispatch(message));
        }
    }

    void dispatch(Message message) {
        d_2.a_2 listener = handleListener;
        if (listener != null) {
            listener.a((d_2) this, message);
        }
    }

    /** Sets the listener that handles posted messages. */
    public void a(d_2.a_2 listener) {
        handleListener = listener;
    }

    /** The activity in the foreground (resumed), or null. */
    public Activity e() {
        return current;
    }

    /** The most recently created activity that is still alive, or null. */
    public Activity c() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** Starts the activity from the top activity, or from the application as a new task. */
    public void a(Intent intent) {
        Activity top = c();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
            return;
        }
        Context context = application;
        if (context == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The live activity of the given class, or null. */
    public Activity findActivity(Class<?> activityClass) {
        return b(activityClass);
    }

    /** The live activity of the given class, or null. */
    public Activity b(Class<?> activityClass) {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /** Finishes the activity (null is ignored) and stops tracking it. */
    public void c(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (activities) {
            activities.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized Application.ActivityLifecycleCallbacks callbacks() {
        if (callbacks == null) {
            callbacks = new Tracker();
        }
        return callbacks;
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                if (!activities.contains(activity)) {
                    activities.add(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            current = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (current == activity) {
                current = null;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
            if (current == activity) {
                current = null;
            }
        }
    }
}
