/*
 * Shows one banner image at a time and advances by reposting a single Runnable on the view's own
 * message queue. setData restarts the cycle from the first banner. release stops it, and the owner
 * should call release when the room is left so the posted callback stops rescheduling.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cybetra.yami.ui.live.model.LiveAdvertisingBean;
import com.quatatec.lib_component_common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's advertising banners, turning every 3 s; a tap reports the banner shown.
 */
public class BannerPageView extends FrameLayout {
    private final ImageView imageView;
    private final List<LiveAdvertisingBean> banners = new ArrayList<>();
    private int current;
    private OnImageClickListener onImageClickListener;
    /**
     * The Runnable is kept in a field so that removeCallbacks can match the exact instance that
     * postDelayed queued.
     */
    private final Runnable turn = this::turn;

    public interface OnImageClickListener {
        void onImageClick(LiveAdvertisingBean banner);
    }

    public BannerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            // The guard covers taps after release or on an empty list, where there is no entry to
            // report.
            if (onImageClickListener != null && !banners.isEmpty()) {
                onImageClickListener.onImageClick(banners.get(current));
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setData(List<LiveAdvertisingBean> list) {
        // Pending turns are cancelled before the list is replaced, so a second setData does not
        // start a second, overlapping cycle.
        removeCallbacks(turn);
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        current = 0;
        // An empty or null list hides the view and posts no turn.
        setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        if (!banners.isEmpty()) {
            ImageLoader.load(imageView, banners.get(0).imageUrl);
            postDelayed(turn, 3000L);
        }
    }

    private void turn() {
        if (banners.isEmpty()) {
            return;
        }
        // The index wraps around: with 3 banners it goes 0, 1, 2, 0, and so on.
        current = (current + 1) % banners.size();
        ImageLoader.load(imageView, banners.get(current).imageUrl);
        // Each turn schedules the next one, which keeps the cycle running until removeCallbacks is
        // called.
        postDelayed(turn, 3000L);
    }

    public void release() {
        removeCallbacks(turn);
        banners.clear();
    }
}
