/*
 * Reloads a room when a message arrives on the Looper passed in: a message with what 1 makes the
 * fragment's presenter fetch the room info for roomId and then join that room's chat room.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * what 1 (from releaseAndInit): the released room loads again.
 */
class AudienceHandler extends Handler {
    private final AudienceFragment fragment;

    AudienceHandler(AudienceFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Skips the reload once the fragment is detached or has no presenter, so a message
        // arriving after the room is left does nothing; other what values are ignored.
        if (msg.what == 1 && fragment.presenter != null && fragment.isAdded()) {
            fragment.presenter.loadLiveInfo(fragment.roomId, false);
            fragment.presenter.joinChatRoom(fragment.roomId);
        }
    }
}
