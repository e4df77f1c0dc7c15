/*
 * Enables the send button after each edit only when the text is more than whitespace.
 */
package com.cybetra.yami.ui.chatroom.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the input holds text.
 */
class InputTextWatcher implements TextWatcher {
    private final FloatInputFragmentNew fragment;

    InputTextWatcher(FloatInputFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // sendView may not be created yet, so the check is skipped until it exists.
        if (fragment.sendView != null) {
            // Trimming keeps the button disabled for input of only spaces, whose trimmed length is
            // 0.
            fragment.sendView.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
