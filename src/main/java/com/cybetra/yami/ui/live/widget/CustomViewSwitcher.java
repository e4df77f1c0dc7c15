/*
 * Alternates a single text between the room popularity and the contest progress. A self-reposting
 * Runnable flips a flag, and refresh redraws from the current popularity, config and win flag.
 * Nothing cycles until setLoopTime is called, because the constructor posts nothing.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybetra.yami.ui.live.model.HotContestsConfigBean;

/**
 * The contest (比赛) entry of the room: switches every loopTime seconds between the room's
 * popularity and the contest state (prize popularity reached, or a winner).
 */
public class CustomViewSwitcher extends FrameLayout {
    private final TextView textView;
    private long popularity;
    private HotContestsConfigBean config;
    private boolean win;
    private boolean showingPopularity = true;
    private int loopTime = 3;
    private final Runnable loop = this::loop;

    public CustomViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    /**
     * A value of 0 or below falls back to 3 s. Earlier posts are removed first, so calling this
     * again restarts the timer instead of adding a second loop.
     */
    public void setLoopTime(int seconds) {
        loopTime = seconds > 0 ? seconds : 3;
        removeCallbacks(loop);
        postDelayed(loop, loopTime * 1000L);
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
        refresh();
    }

    public void setIsResult(HotContestsConfigBean config) {
        this.config = config;
        // The config's popularity replaces any value set earlier with setPopularity.
        this.popularity = config.getRoomPopularity();
        refresh();
    }

    public void setYuleWin() {
        win = true;
        refresh();
    }

    /**
     * The flip runs even without a config; refresh then keeps showing popularity.
     */
    private void loop() {
        showingPopularity = !showingPopularity;
        refresh();
        postDelayed(loop, loopTime * 1000L);
    }

    private void refresh() {
        // Without a config there is no target, so only popularity is ever shown.
        if (showingPopularity || config == null) {
            textView.setText("人气 " + popularity);
        } else if (win || popularity >= config.getPrizePopularity()) {
            textView.setText("已达标");
        } else {
            textView.setText("距达标 " + (config.getPrizePopularity() - popularity));
        }
    }

    public void release() {
        removeCallbacks(loop);
    }
}
