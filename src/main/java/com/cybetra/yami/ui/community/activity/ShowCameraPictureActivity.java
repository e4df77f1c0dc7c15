/*
 * Shows one image file full screen in an ImageView built in code. start puts the file path in the
 * path extra, onCreate loads it with Glide, and a tap anywhere finishes the screen.
 */
package com.cybetra.yami.ui.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/** The photo just taken by the camera, full screen; a tap closes it. */
public class ShowCameraPictureActivity extends FragmentActivity {

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ShowCameraPictureActivity.class).putExtra("path", path);
        // Adds NEW_TASK for non-Activity contexts, as PreviewVideoActivity.intent does.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // FIT_CENTER keeps the whole picture visible at its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(image);
    }
}
