/*
 * Runs a queue of balloons so that only one is shown at a time, and shows the star-crown banner
 * image next to it. The head of the list is the balloon on screen; a posted runnable removes it
 * after 3 s and either shows the next one or hides the view. The list is not synchronized, so
 * addBalloon must be called on the main thread, where the runnable also runs. release cancels the
 * pending step and empties the queue.
 */
package com.cybetra.yami.ui.live.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.XingGuanBannerBean;
import com.quatatec.lib_component_common.im.BaseBean;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.message.BalloonContract;

import java.util.LinkedList;

/**
 * The room's balloon corner: balloons that gifts let fly (one at a time, 3 s each) and the
 * star-crown banner.
 */
public class ChatRoomBalloonView extends FrameLayout implements BalloonContract {
    private final TextView balloonView;
    private final ImageView bannerView;
    private final LinkedList<BaseBean> balloons = new LinkedList<>();
    private FragmentManager fragmentManager;
    private CurrentLiveInfoBean liveInfo;
    private String sourcePage;
    private String anchorCustomerId;
    private XingGuanBannerBean xingGuanBanner;
    /**
     * A single Runnable instance, so that removeCallbacks in release can cancel the exact callback
     * that postDelayed queued.
     */
    private final Runnable next = this::next;

    public ChatRoomBalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerView = new ImageView(context);
        addView(bannerView);
        balloonView = new TextView(context);
        balloonView.setText("🎈");
        balloonView.setVisibility(View.GONE);
        addView(balloonView);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setData(CurrentLiveInfoBean liveInfo, String sourcePage) {
        this.liveInfo = liveInfo;
        this.sourcePage = sourcePage;
    }

    public void setAnchorCustomerId(String anchorCustomerId) {
        this.anchorCustomerId = anchorCustomerId;
    }

    @Override
    public void addBalloon(BaseBean balloon) {
        // Only the first balloon in an empty queue starts the timer; later ones wait. Adding A and
        // then B shows A, and after 3 s next drops A and restarts the timer for B.
        balloons.add(balloon);
        if (balloons.size() == 1) {
            balloonView.setVisibility(View.VISIBLE);
            postDelayed(next, 3000L);
        }
    }

    /**
     * Drops the balloon that was just shown: with B left, it schedules again, and after B it hides
     * the view, so a later addBalloon starts a fresh cycle.
     */
    private void next() {
        balloons.poll();
        if (balloons.isEmpty()) {
            balloonView.setVisibility(View.GONE);
        } else {
            postDelayed(next, 3000L);
        }
    }

    public void setXingGuanBanner(XingGuanBannerBean xingGuanBanner) {
        this.xingGuanBanner = xingGuanBanner;
        refreshXtgBanner();
    }

    /**
     * Does nothing until a banner has been set; a null imageUrl is passed to ImageLoader
     * unchanged.
     */
    public void refreshXtgBanner() {
        if (xingGuanBanner != null) {
            ImageLoader.load(bannerView, xingGuanBanner.imageUrl);
        }
    }

    /**
     * Clears the view's state without removing it, so it can be used again after new setters and
     * addBalloon calls.
     */
    public void release() {
        removeCallbacks(next);
        balloons.clear();
        balloonView.setVisibility(View.GONE);
        fragmentManager = null;
    }
}
