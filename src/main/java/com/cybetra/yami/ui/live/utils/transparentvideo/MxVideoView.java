/*
 * VoiceGiftUtil passes it an mp4 url and its end callback. Each play call sets fresh completion
 * and error listeners, so only the latest callback runs. release stops playback and hides the
 * view.
 */
package com.cybetra.yami.ui.live.utils.transparentvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * Plays an mp4 gift animation over the room once, then hides and runs the completion callback.
 */
public class MxVideoView extends VideoView {

    public MxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String url, Runnable onComplete) {
        setVisibility(View.VISIBLE);
        setOnCompletionListener(mp -> {
            setVisibility(View.GONE);
            onComplete.run();
        });
        setOnErrorListener((mp, what, extra) -> {
            setVisibility(View.GONE);
            onComplete.run();
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not also call the completion listener.
            return true;
        });
        setVideoPath(url);
        start();
    }

    public void release() {
        stopPlayback();
        setVisibility(View.GONE);
    }
}
