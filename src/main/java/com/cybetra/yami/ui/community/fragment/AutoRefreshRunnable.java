/*
 * When run, looks up the smart_refresh layout in a community list fragment's view and calls its i
 * method, skipping that when the view or layout is missing.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;

import com.cybetra.yami.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** An empty list shown to the user starts a refresh. */
class AutoRefreshRunnable implements Runnable {
    private final CommunityListFragment fragment;

    AutoRefreshRunnable(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getView is null before the view exists or after it is destroyed, so a late run stops
        // here.
        View root = fragment.getView();
        SmartRefreshLayout refresh = root == null ? null : root.findViewById(R.id.smart_refresh);
        if (refresh != null) {
            refresh.i();
        }
    }
}
