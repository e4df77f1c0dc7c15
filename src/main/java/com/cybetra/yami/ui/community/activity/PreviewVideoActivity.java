/*
 * Plays one video full screen through a VideoDetailsControlVideo added in code, with a cover image
 * loaded by Glide as its thumbnail. The cover path and the video path travel as intent extras
 * built by intent, which ShowCameraVideoActivity also uses. onCreate starts playback at once. The
 * player follows the activity lifecycle: it resumes in onResume, pauses in onPause and is released
 * in onDestroy.
 */
package com.cybetra.yami.ui.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.cybetra.yami.ui.community.widget.VideoDetailsControlVideo;

/** Plays a picked or recorded video full screen, its cover shown until it starts. */
public class PreviewVideoActivity extends FragmentActivity {
    /**
     * These extra keys are shared by intent and onCreate, so subclasses launched through intent
     * read the same keys.
     */
    static final String EXTRA_COVER = "cover_path";
    static final String EXTRA_VIDEO = "video_path";

    private VideoDetailsControlVideo player;

    public static void start(Context context, String coverPath, String videoPath) {
        context.startActivity(intent(context, PreviewVideoActivity.class, coverPath, videoPath));
    }

    static Intent intent(Context context, Class<?> cls, String coverPath, String videoPath) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_COVER, coverPath);
        intent.putExtra(EXTRA_VIDEO, videoPath);
        // A non-Activity context, such as the application context, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        player = new VideoDetailsControlVideo(this);
        root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        ImageView cover = new ImageView(this);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_COVER)).into(cover);
        // The thumbnail view shows the cover until playback starts.
        player.setThumbImageView(cover);
        player.setUp(getIntent().getStringExtra(EXTRA_VIDEO), false, "");
        player.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing with the activity stops playback in the background, and onResume picks it up
        // again.
        player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
