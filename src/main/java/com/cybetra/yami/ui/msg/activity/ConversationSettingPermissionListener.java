package com.cybetra.yami.ui.msg.activity;

import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.UserSession;

/**
 * "Add to blacklist?" dialog: confirm blocks the user, cancel turns the switch back off.
 */
class ConversationSettingPermissionListener implements DialogUtils.ClickListener {
    final ConversationSettingActivity activity;

    ConversationSettingPermissionListener(ConversationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        if (activity.presenter != null) {
            // status 1 blocks (server, IM blacklist, conversation removed); the presenter names it unblockUser
            activity.presenter.unblockUser(UserSession.getCustomerId(), activity.customerId);
        }
    }

    @Override
    public void cancel() {
        activity.mJoinBlankCb.setChecked(false);
    }
}
