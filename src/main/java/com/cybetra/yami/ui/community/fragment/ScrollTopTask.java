package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** After a scroll to the top, looks again for a video row to play. */
class ScrollTopTask implements Runnable {
    private final DynamicListFragment fragment;

    ScrollTopTask(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null && fragment.layoutManager != null) {
            DynamicUtils.checkVisibleItems(fragment.type, fragment.adapter.getData(), 0, fragment.layoutManager,
                    fragment.visibleRect, new ResumeVisibleCallback(fragment));
        }
    }
}
