package com.cybetra.yami.ui.live.view.fragment;

import android.os.CountDownTimer;
import android.view.View;

import com.cybetra.yami.common.utils.TimeUtil;

/**
 * Time left of the flower game's change, on the floating flower entry; at zero the entry goes.
 */
class FlowerCountDownTimer extends CountDownTimer {
    private final AudienceFragment fragment;

    FlowerCountDownTimer(AudienceFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.mTvCountDown != null) {
            fragment.mTvCountDown.setText(TimeUtil.formatSeconds(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (fragment.mRlFloatFlower != null) {
            fragment.mRlFloatFlower.setVisibility(View.GONE);
        }
    }
}
