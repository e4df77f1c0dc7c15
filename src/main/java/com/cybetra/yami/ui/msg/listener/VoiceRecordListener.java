package com.cybetra.yami.ui.msg.listener;

/**
 * The text-input dialog (EditMeumDialog) confirmed with its content.
 */
public interface VoiceRecordListener {
    void onConfirmButtonClick(String content);

    /** Text resource for the confirm button, or null to keep the layout's. */
    Integer setConfirmButtonText();
}
