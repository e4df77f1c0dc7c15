/*
 * Confirm-dialog listener that asks the settings screen's presenter to clear the private chat for
 * the screen's customer id; cancel does nothing.
 */
package com.cybetra.yami.ui.msg.activity;

import com.cybetra.yami.common.utils.DialogUtils;

/**
 * "Clear chat history?" dialog: confirm clears this conversation's messages.
 */
class ConversationSettingClearListener implements DialogUtils.ClickListener {
    final ConversationSettingActivity activity;

    ConversationSettingClearListener(ConversationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // With no presenter attached, the confirm tap is ignored.
        if (activity.presenter != null) {
            activity.presenter.clearPrivateChat(activity.customerId);
        }
    }

    @Override
    public void cancel() {
    }
}
