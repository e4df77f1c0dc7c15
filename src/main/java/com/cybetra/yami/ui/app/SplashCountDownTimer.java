package com.cybetra.yami.ui.app;

import android.os.CountDownTimer;

/**
 * Splash ad countdown: shows the seconds left on the skip button, then leaves the splash.
 */
class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.skipView != null) {
            activity.skipView.setText("跳过 " + (millisUntilFinished / 1000 + 1));
        }
    }

    @Override
    public void onFinish() {
        activity.gotoMainOrLogin();
    }
}
