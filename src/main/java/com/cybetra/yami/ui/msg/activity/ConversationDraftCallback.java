/*
 * Result callback for a saved-draft read that copies a non-empty draft into the activity's input
 * field and sets its hasDraft flag.
 */
package com.cybetra.yami.ui.msg.activity;

import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

/**
 * Puts a saved draft back into the input bar when the private chat opens.
 */
class ConversationDraftCallback extends RongIMClient.ResultCallback<String> {
    final ConversationActivity activity;

    ConversationDraftCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String draft) {
        // An empty draft, or an input component or edit text not built yet, leaves the field
        // untouched.
        if (TextUtils.isEmpty(draft) || activity.inputComponent == null
                || activity.inputComponent.inputEditText == null) {
            return;
        }
        activity.hasDraft = true;
        activity.inputComponent.inputEditText.setText(draft);
        // Moves the cursor to the end, so a 5-character draft puts it at index 5.
        activity.inputComponent.inputEditText.setSelection(draft.length());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
