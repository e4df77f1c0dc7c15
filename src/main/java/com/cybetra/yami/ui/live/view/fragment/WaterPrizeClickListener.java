package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * A tap on the flower-prize marquee opens the flower game.
 */
class WaterPrizeClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    WaterPrizeClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showWaterFlowerGame();
    }
}
