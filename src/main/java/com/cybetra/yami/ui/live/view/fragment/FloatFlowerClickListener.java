package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * A tap on the floating flower entry opens the flower game.
 */
class FloatFlowerClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    FloatFlowerClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showWaterFlowerGame();
    }
}
