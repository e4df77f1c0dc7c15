package com.cybetra.yami.ui.chatroom.im.widget;

/**
 * After text is set in code, puts the cursor at its end.
 */
class SelectionFixRunnable implements Runnable {
    private final ChatRoomMentionEditText editText;

    SelectionFixRunnable(ChatRoomMentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }
}
