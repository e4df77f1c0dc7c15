package com.cybetra.yami.ui.community.fragment;

import android.view.View;

/** "去推荐看看" on the empty followed list: loads the list again. */
class GoRecommendClickListener implements View.OnClickListener {
    private final CommunityListFragment fragment;

    GoRecommendClickListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refrushPage();
    }
}
