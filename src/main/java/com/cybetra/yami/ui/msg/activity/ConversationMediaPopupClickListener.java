package com.cybetra.yami.ui.msg.activity;

import android.view.View;

import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.common.utils.UserSession;

/**
 * Tap on the video-call guide: the guide is not shown again and the video call check starts.
 */
class ConversationMediaPopupClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConversationMediaPopupClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MmkvStore.putBoolean(UserSession.getCustomerId() + activity.targetId + "SP_CONVERSATION_MEDIA_POPU_FLAG", true);
        activity.mMsgGuideVideoCallView.setVisibility(View.GONE);
        if (activity.presenter != null) {
            activity.presenter.checkMatchStatus(ConversationActivity.VIDEO_CALL_TYPE);
        }
    }
}
