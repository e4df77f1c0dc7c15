/*
 * Keeps a weak reference to an activity and, when an activity result is passed in, fetches the
 * activity again and checks it still exists before using it.
 */
package com.cybetra.yami.ui.user.utils;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class ActivityResultHelper {
    /**
     * Weak, so this helper does not keep a finished activity from being garbage collected.
     */
    private WeakReference<Activity> activityRef;

    public ActivityResultHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {

            }
        }
    }
}
