/*
 * Every animation of the full-screen player ends in GiftPlayer.end, which hides the container and
 * caption and then calls the listener. svgaLoader is shared by playSvga and the SVGA path of
 * GiftPlayer, so release stops only the most recently created loader.
 */
package com.cybetra.yami.ui.live.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cybetra.yami.common.utils.SvgaLoader;
import com.cybetra.yami.ui.live.utils.transparentvideo.MxVideoView;
import com.opensource.svgaplayer.SVGAImageView;
import com.quatatec.plus.statistic.tools.GiftFileType;

/**
 * Plays full-screen gift animations of a room: SVGA into the SVGA view, mp4 into the video view,
 * web animations in the local animation page. When one ends, the container is hidden and the
 * listener is told, so the room can play the next.
 */
public class VoiceGiftUtil {
    /**
     * After this fixed wait the web path ends, whether or not the page's animation has finished.
     */
    private static final long WEB_ANIMATION_MILLIS = 5000L;
    private final Context context;
    private final SVGAImageView svgaImageView;
    private final WebView webView;
    private final MxVideoView videoView;
    private Listener listener;
    private SvgaLoader svgaLoader;
    /**
     * A single instance per VoiceGiftUtil, so a new play call overwrites the container and
     * bottomView that the previous play stored.
     */
    private final GiftPlayer fullScreenPlayer = new GiftPlayer();

    public interface Listener {
        void onGiftAnimationEnd();
    }

    public VoiceGiftUtil(Context context, SVGAImageView svgaImageView, WebView webView, MxVideoView videoView) {
        this.context = context;
        this.svgaImageView = svgaImageView;
        this.webView = webView;
        this.videoView = videoView;
    }

    /**
     * With webView and videoView null, GiftPlayer.play always falls through to the SVGA branch,
     * even for an mp4 url.
     */
    public VoiceGiftUtil(Context context, SVGAImageView svgaImageView) {
        this(context, svgaImageView, null, null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Player 1 is the full-screen gift player.
     */
    public GiftPlayer getPlayer(int type) {
        // type is not read, so every type returns this same player.
        return fullScreenPlayer;
    }

    /**
     * Plays an SVGA (a room background) in a loop.
     */
    public void playSvga(String url) {
        // A loop count of 0 passed to setLoops3 sets how this loader repeats. It also replaces any
        // loader a gift play left in svgaLoader.
        svgaLoader = new SvgaLoader(context, svgaImageView).setLoops3(0);
        svgaLoader.loadSvga(url);
    }

    public void release() {
        if (svgaLoader != null) {
            svgaLoader.stop();
            svgaLoader = null;
        }
        if (videoView != null) {
            videoView.release();
        }
        // Clearing the listener means that a web end still posted with postDelayed hides the views
        // but notifies no one.
        listener = null;
    }

    public class GiftPlayer {
        private ViewGroup container;
        private View bottomView;

        public void play(ViewGroup container, View bottomView, String url) {
            this.container = container;
            this.bottomView = bottomView;
            container.setVisibility(View.VISIBLE);
            if (bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
            }
            // The match is case-sensitive on the url's suffix. A url ending in ".MP4", or any url
            // when there is no video view, goes to the web check and then to SVGA.
            if (url.endsWith(".mp4") && videoView != null) {
                videoView.play(url, this::end);
            } else if (GiftFileType.isWebAnimation(url) && webView != null) {
                webView.setVisibility(View.VISIBLE);
                // The script calls window.play only if the page defines it, so a page without it
                // shows nothing, and end still follows after the delay.
                webView.evaluateJavascript("javascript:window.play && window.play('" + url + "')", null);
                webView.postDelayed(this::end, WEB_ANIMATION_MILLIS);
            } else {
                // The SVGA path can reach end from the callback's b() and from the loader's
                // onFinish. Either path hides the views and calls the listener.
                svgaImageView.setCallback(new SvgaFinishCallback(this::end));
                svgaLoader = new SvgaLoader(context, svgaImageView);
                svgaLoader.listener = new SvgaLoader.LoadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        end();
                    }
                };
                svgaLoader.loadSvga(url);
            }
        }

        void end() {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onGiftAnimationEnd();
            }
        }
    }
}
