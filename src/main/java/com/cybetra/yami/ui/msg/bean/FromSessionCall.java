/*
 * Lists two invite-card click cases, one audio and one video, plus a DEFAULT constant.
 */
package com.cybetra.yami.ui.msg.bean;

public enum FromSessionCall {
    MSG_INVITE_TO_MAN_CARD_AUDIO_CLICK,
    MSG_INVITE_TO_MAN_CARD_VIDEO_CLICK,
    DEFAULT
}
