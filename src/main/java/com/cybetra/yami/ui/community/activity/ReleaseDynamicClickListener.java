/*
 * Same launch as PostDynamicClickListener: it opens SendDynamicActivity from
 * CommunityPersonalActivity with source_page set to my_dynamic_list, but it is wired to a
 * different button.
 */
package com.cybetra.yami.ui.community.activity;

import android.content.Intent;
import android.view.View;

/** "发布动态" on the empty own page opens the publish screen. */
class ReleaseDynamicClickListener implements View.OnClickListener {
    private final CommunityPersonalActivity activity;

    ReleaseDynamicClickListener(CommunityPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The launch starts from the activity itself, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(activity, SendDynamicActivity.class).putExtra("source_page", "my_dynamic_list"));
    }
}
