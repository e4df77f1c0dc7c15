/*
 * Up-fetch listener that marks the chat adapter as fetching and asks the presenter for messages
 * older than the top row.
 */
package com.cybetra.yami.ui.msg.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

/**
 * Pulling past the top loads the page of history older than the first message shown.
 */
class ConversationUpFetchListener implements BaseQuickAdapter.UpFetchListener {
    final ConversationActivity activity;

    ConversationUpFetchListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpFetch() {
        // Before the adapter or presenter exists the pull is ignored and the fetching flag stays
        // off.
        if (activity.chatAdapter == null || activity.presenter == null) {
            return;
        }
        activity.chatAdapter.setUpFetching(true);
        // An empty list passes null as the anchor for the request.
        ConversationMessage oldest = activity.chatAdapter.getData().isEmpty() ? null : activity.chatAdapter.getItem(0);
        activity.presenter.sendStatusMessage(activity.targetId, oldest);
    }
}
