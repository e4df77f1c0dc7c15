package com.cybetra.yami.ui.community.activity;

import android.content.Context;

/** The video just recorded by the camera (first frame as cover), played back. */
public class ShowCameraVideoActivity extends PreviewVideoActivity {

    public static void start(Context context, String coverPath, String videoUrl, int duration) {
        context.startActivity(intent(context, ShowCameraVideoActivity.class, coverPath, videoUrl).putExtra("duration", duration));
    }
}
