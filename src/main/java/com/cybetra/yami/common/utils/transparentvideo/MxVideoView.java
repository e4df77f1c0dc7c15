package com.cybetra.yami.common.utils.transparentvideo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays a gift's MP4 effect from a URL or a local file and tells a listener when it ends. k()
 * stops playback, as the callers write it.
 */
public class MxVideoView extends VideoView {

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public MxVideoView(Context context) {
        super(context);
    }

    public MxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onVideoEnded();
            }
        });
    }

    public void setVideoByUrl(String url) {
        setVideoURI(Uri.parse(url));
        start();
    }

    public void setVideoFromSD(String path) {
        setVideoPath(path);
        start();
    }

    public void k() {
        stopPlayback();
    }
}
