/*
 * Reads RongIM notification quiet hours and records in ConversationMuteStore whether notifications
 * are on; any span other than 1439 counts as on, and errors change nothing.
 */
package com.cybetra.yami.common.utils;

import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.imlib.RongIMClient;

final class QuietHoursCallback extends RongIMClient.GetNotificationQuietHoursCallback {

    @Override
    public void onSuccess(final String startTime, final int spanMinutes) {
        // 时长为1439分钟表示全天免打扰
        ConversationMuteStore.INSTANCE.setNotificationEnabled(spanMinutes != 1439);
    }

    @Override
    public void onError(final RongIMClient.ErrorCode code) {
    }

}
