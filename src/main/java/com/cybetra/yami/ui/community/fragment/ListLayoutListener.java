/*
 * Runs one visible-video check after the next layout of whichever fragment it was built with,
 * removing itself first so later layouts do not trigger it again.
 */
package com.cybetra.yami.ui.community.fragment;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** Once the loaded rows are laid out (one pass), plays the first fully visible video. */
class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * At most one of the two fragments is non-null, set by the constructor used.
     */
    private final DynamicListFragment listFragment;
    private final PersonalHomeDynamicFragment homeFragment;
    /**
     * Reused as the scratch rectangle of the visibility check.
     */
    private final Rect rect = new Rect();

    ListLayoutListener(DynamicListFragment fragment) {
        this.listFragment = fragment;
        this.homeFragment = null;
    }

    ListLayoutListener(PersonalHomeDynamicFragment fragment) {
        this.listFragment = null;
        this.homeFragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (listFragment != null) {
            if (listFragment.mRecyclerView != null) {
                listFragment.mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // 0 is passed as the height where the scroll listener passes the screen height; found
            // positions go to autoPlayVideo.
            DynamicUtils.checkVisibleItems(listFragment.type, listFragment.adapter.getData(), 0,
                    listFragment.layoutManager, rect, new ResumeVisibleCallback(listFragment));
        } else if (homeFragment != null) {
            if (homeFragment.mRecyclerView != null) {
                homeFragment.mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // The home branch uses the fixed DYNAMIC_TYPE_ID and a method reference in place of a
            // callback class.
            DynamicUtils.checkVisibleItems(PersonalHomeDynamicFragment.DYNAMIC_TYPE_ID, homeFragment.dynamicAdapter.getData(), 0,
                    homeFragment.layoutManager, rect, homeFragment::autoPlayVideo);
        }
    }
}
