package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * A tap on the contest entry opens the ranking (2 = contest).
 */
class ViewSwitcherClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    ViewSwitcherClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickLiveRank("2");
    }
}
