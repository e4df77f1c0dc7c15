package com.cybetra.yami.chat.voice;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.audio.AudioPlayer;

import java.lang.ref.WeakReference;

/**
 * Swaps the icon between the playing and start drawables as playback starts and stops.
 */
public class PlayingIconController implements AudioPlayer.PlayStateListener {
    /**
     * Weak references so the listener does not keep the context or view from being collected.
     */
    WeakReference<Context> contextRef;
    WeakReference<ImageView> imageRef;

    public PlayingIconController(Context context, ImageView imageView) {
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }
        if (imageRef == null) {
            imageRef = new WeakReference<>(imageView);
        }
    }

    @Override
    public void onStart() {
        // onStart shows the playing drawable; onStop restores the start drawable.
        ImageView imageView = imageRef.get();
        Context context = contextRef.get();
        if (imageView == null || context == null) {
            return;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_playing_2));
    }

    @Override
    public void onStop() {
        ImageView imageView = imageRef.get();
        Context context = contextRef.get();
        if (imageView == null || context == null) {
            return;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_play_start));
    }
}
