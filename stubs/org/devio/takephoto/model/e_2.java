// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// The activity a pick runs in, under its obfuscated name (TContextWrap; a(activity) wraps it).
package org.devio.takephoto.model;

import android.app.Activity;

public class e_2 {
    private final Activity activity;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
