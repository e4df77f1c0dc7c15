package com.cybetra.yami.ui.msg.plugins.media.callkit;

/**
 * What the call screen is opened for; the name travels as the "callAction" intent extra and is
 * read back with valueOf.
 */
public enum RongCallAction {
    ACTION_OUTGOING_CALL,
    ACTION_INCOMING_CALL,
    ACTION_RESUME_CALL;

    public String getName() {
        return name();
    }
}
