/*
 * Opens SendDynamicActivity from the community notice activity, adding the extra source_page with
 * the value community_notice.
 */
package com.cybetra.yami.ui.community.fragment;

import android.content.Intent;
import android.view.View;

import com.cybetra.yami.ui.community.activity.SendDynamicActivity;

/** "发布动态" on the empty notices page opens the publish screen. */
class ReleaseClickListener implements View.OnClickListener {
    private final CommunityNoticeActivity activity;

    ReleaseClickListener(CommunityNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SendDynamicActivity.class).putExtra("source_page", "community_notice"));
    }
}
