package com.cybetra.yami.ui.community.activity;

import android.view.View;

/** The title bar's notice icon on one's own page opens the interaction messages. */
class RightActionClickListener implements View.OnClickListener {
    private final CommunityPersonalActivity activity;

    RightActionClickListener(CommunityPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InteractiveMessageToMeActivity.start(activity);
    }
}
