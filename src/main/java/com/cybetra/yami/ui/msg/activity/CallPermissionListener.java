/*
 * Turns the two buttons of a dialog into calls to the conversation screen's call-permission
 * handler, each passing the call type and that type's field from the permission response.
 */
package com.cybetra.yami.ui.msg.activity;

import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone;

/**
 * The call-type sheet: the audio row confirms, the video row cancels.
 */
class CallPermissionListener implements DialogUtils.ClickListener {
    final ConversationActivity activity;
    final CallPermissionsRespone respone;

    CallPermissionListener(ConversationActivity activity, CallPermissionsRespone respone) {
        this.activity = activity;
        this.respone = respone;
    }

    @Override
    public void confirm() {
        activity.handleCallPermission(ConversationActivity.AUDIO_CALL_TYPE, respone.voice);
    }

    @Override
    public void cancel() {
        activity.handleCallPermission(ConversationActivity.VIDEO_CALL_TYPE, respone.video);
    }
}
