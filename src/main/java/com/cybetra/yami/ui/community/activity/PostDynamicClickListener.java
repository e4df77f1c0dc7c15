/*
 * Opens SendDynamicActivity from CommunityPersonalActivity and tags the launch with source_page
 * set to my_dynamic_list.
 */
package com.cybetra.yami.ui.community.activity;

import android.content.Intent;
import android.view.View;

/** The post button opens the publish screen. */
class PostDynamicClickListener implements View.OnClickListener {
    private final CommunityPersonalActivity activity;

    PostDynamicClickListener(CommunityPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the same extra and value that ReleaseDynamicClickListener uses.
        activity.startActivity(new Intent(activity, SendDynamicActivity.class).putExtra("source_page", "my_dynamic_list"));
    }
}
