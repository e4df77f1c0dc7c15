/*
 * Counts down the running contest on the fragment's contest label. When time runs out, it asks the
 * presenter to load the contest config again for the current anchor.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.os.CountDownTimer;

import com.cybetra.yami.common.utils.TimeUtil;
import com.cybetra.yami.ui.live.model.HotContestsConfigBean;

/**
 * Time left of the running contest; at its end the contest is loaded again (next period or
 * result).
 */
class BisaiCountDownTimer extends CountDownTimer {
    private final AudienceFragment fragment;
    private final HotContestsConfigBean config;

    BisaiCountDownTimer(AudienceFragment fragment, long millisInFuture, long countDownInterval, HotContestsConfigBean config) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.mTvBisaiCount != null) {
            // Shows whole seconds left: with 65,400 ms remaining, integer division by 1000 gives
            // 65 before formatting.
            fragment.mTvBisaiCount.setText(TimeUtil.formatSeconds(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        // Needs both the room info, for the anchor id, and the presenter; if either is gone, the
        // finished countdown reloads nothing.
        if (fragment.currentLiveInfo != null && fragment.presenter != null) {
            fragment.presenter.loadHotContestsConfig(fragment.currentLiveInfo.anchorCustomerId);
        }
    }
}
