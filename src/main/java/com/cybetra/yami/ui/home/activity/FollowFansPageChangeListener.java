package com.cybetra.yami.ui.home.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the relations pager (intimate / friends / follows / fans). The tab strip follows
 * the pager itself, so a page change needs nothing more here.
 */
class FollowFansPageChangeListener implements ViewPager.OnPageChangeListener {
    private final FollowFansActivity activity;

    FollowFansPageChangeListener(FollowFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
