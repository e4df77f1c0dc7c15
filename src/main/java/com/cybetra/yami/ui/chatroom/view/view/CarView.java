/*
 * A frame layout with an SVGA player and a caption under it. play shows the view, sets the caption
 * and loads the animation. When the player's finish callback or the loader's onFinish fires, the
 * view hides and the listener is told. stop and release hide it without telling the listener.
 */
package com.cybetra.yami.ui.chatroom.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybetra.yami.common.utils.SvgaLoader;
import com.cybetra.yami.ui.live.utils.SvgaFinishCallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Entry vehicle (座驾) of a user coming into a room: an SVGA animation with "nick 驾驶 car 进入source".
 * Tells its listener when the animation has finished, so the next queued one can play.
 */
public class CarView extends FrameLayout {
    private final SVGAImageView svgaImageView;
    private final TextView captionView;
    private BigGiftListener bigGiftListener;
    private SvgaLoader svgaLoader;
    /**
     * True from play until finishPlay or stop; callers read it through isPlaying.
     */
    private boolean playing;

    public interface BigGiftListener {
        void onPlayFinished();
    }

    public CarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        svgaImageView = new SVGAImageView(context);
        addView(svgaImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        captionView = new TextView(context);
        captionView.setTextColor(0xFFFFFFFF);
        addView(captionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        // Starts hidden; only play makes it visible.
        setVisibility(View.GONE);
    }

    public void setBigGiftListener(BigGiftListener bigGiftListener) {
        this.bigGiftListener = bigGiftListener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play(String url, String nickName, String carName, String source) {
        playing = true;
        setVisibility(View.VISIBLE);
        captionView.setText(nickName + " 驾驶 " + carName + " 进入" + source);
        // When the animation ends, the player calls finishPlay through this callback.
        svgaImageView.setCallback(new SvgaFinishCallback(this::finishPlay));
        // A new loader is built on each play; stop and release act on the latest one.
        svgaLoader = new SvgaLoader(getContext(), svgaImageView);
        svgaLoader.listener = new SvgaLoader.LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // The loader's finish ends the play the same way as the player's callback.
                finishPlay();
            }
        };
        svgaLoader.loadSvga(url);
    }

    /**
     * Clears the flag and hides the view, then notifies the listener if one is set.
     */
    void finishPlay() {
        playing = false;
        setVisibility(View.GONE);
        if (bigGiftListener != null) {
            bigGiftListener.onPlayFinished();
        }
    }

    /**
     * Ends playback without notifying the listener.
     */
    public void stop() {
        if (svgaLoader != null) {
            svgaLoader.stop();
        }
        playing = false;
        setVisibility(View.GONE);
    }

    /**
     * Stops first, then releases the loader and drops it, so a later stop or release skips the
     * loader until play makes a new one.
     */
    public void release() {
        stop();
        if (svgaLoader != null) {
            svgaLoader.release();
            svgaLoader = null;
        }
    }
}
