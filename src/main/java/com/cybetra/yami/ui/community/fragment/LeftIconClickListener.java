/*
 * Closes the community notice activity it was created for, whatever view was tapped.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;

/** Back. */
class LeftIconClickListener implements View.OnClickListener {
    private final CommunityNoticeActivity activity;

    LeftIconClickListener(CommunityNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
