/*
 * Plays one gift banner lane. Each call to setPreparePlayNumAnimation shows or updates the lane
 * and restarts its hide timer, so a running combo keeps the lane up. When the timer fires, the
 * lane hides, resets its combo state and runs the end listener. clear resets the same state
 * without running the listener.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * One gift-banner lane (横幅): the banner picture with "x giftNum" and the combo count. It stays
 * keepTime seconds (longer when the combo goes on, 连击), then hides and tells its end listener.
 */
public class GiftHfLayout extends LinearLayout {
    private final ImageView bannerView;
    private final TextView numView;
    private boolean lianji;
    private int currentBannerCount;
    private Runnable onBannerEndListener;
    /**
     * The method reference is held once so removeCallbacks can cancel the same instance later.
     */
    private final Runnable end = this::end;

    public GiftHfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        bannerView = new ImageView(context);
        addView(bannerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        numView = new TextView(context);
        numView.setTextColor(0xFFFFD200);
        addView(numView);
        setVisibility(View.GONE);
    }

    public void setIsLianji(boolean lianji) {
        this.lianji = lianji;
    }

    public boolean isLianji() {
        return lianji;
    }

    public int getCurrentBannerCount() {
        return currentBannerCount;
    }

    public void setOnBannerEndListener(Runnable onBannerEndListener) {
        this.onBannerEndListener = onBannerEndListener;
    }

    /**
     * Shows (or, for a combo, updates) the banner; isNew loads the picture.
     */
    public void setPreparePlayNumAnimation(String bannerUrl, String giftNum, String bannerCount, int keepTime, boolean isNew) {
        // For a combo update (isNew false) the current picture stays and only the count text
        // changes.
        if (isNew && !TextUtils.isEmpty(bannerUrl)) {
            ImageLoader.load(bannerView, bannerUrl);
        }
        try {
            // A count that is not a number is stored as 0. For example, "5" is stored as 5, while
            // an empty string is stored as 0; the text still shows the raw string.
            currentBannerCount = Integer.parseInt(bannerCount);
        } catch (NumberFormatException e) {
            currentBannerCount = 0;
        }
        numView.setText("x" + giftNum + "  " + bannerCount + "连击");
        setVisibility(View.VISIBLE);
        // Removing the pending end before posting a new one means each update extends the display.
        // A keepTime of 0 or below falls back to 3 s.
        removeCallbacks(end);
        postDelayed(end, (keepTime > 0 ? keepTime : 3) * 1000L);
    }

    /**
     * State is reset before the listener runs, so the listener already sees a free, non-combo
     * lane.
     */
    private void end() {
        setVisibility(View.GONE);
        currentBannerCount = 0;
        lianji = false;
        if (onBannerEndListener != null) {
            onBannerEndListener.run();
        }
    }

    /**
     * Unlike end, this drops the listener without calling it.
     */
    public void clear() {
        removeCallbacks(end);
        currentBannerCount = 0;
        lianji = false;
        onBannerEndListener = null;
        setVisibility(View.GONE);
    }
}
