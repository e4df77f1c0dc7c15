package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * A tap on the contest panel opens the ranking (2 = contest).
 */
class BisaiClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    BisaiClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickLiveRank("2");
    }
}
