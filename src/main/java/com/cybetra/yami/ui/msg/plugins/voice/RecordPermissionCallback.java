/*
 * Handles VoiceRecordFragment's permission result. A denial posts the stored message under code 3,
 * while a grant does nothing, so recording starts only on the next long press.
 */
package com.cybetra.yami.ui.msg.plugins.voice;

import com.quatatec.lib_component_common.util.EventBusUtils;

import io.reactivex.functions.Consumer;

/**
 * 录音权限
 */
class RecordPermissionCallback implements Consumer<Boolean> {
    final VoiceRecordFragment fragment;
    final String message;

    RecordPermissionCallback(VoiceRecordFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (!granted) {
            EventBusUtils.sendMessageWithObject(3, message);
        }
    }
}
