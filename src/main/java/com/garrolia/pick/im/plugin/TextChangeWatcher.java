/*
 * Keeps the send button and the input background in step with the text as it is typed.
 */
package com.garrolia.pick.im.plugin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cybetra.yami.R;

class TextChangeWatcher implements TextWatcher {
    final InputComponent owner;

    TextChangeWatcher(InputComponent owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any character counts, so " " shows the send button even though getContent trims it to
        // empty.
        owner.sendButton.setEnabled(charSequence.toString().length() > 0);
        owner.sendButton.setVisibility(charSequence.toString().length() > 0 ? View.VISIBLE : View.GONE);
        // More than one line switches to the second edit background.
        owner.inputEditText.setBackgroundResource(owner.inputEditText.getLineCount() > 1 ? R.drawable.shape_conversation_text_edit_2 : R.drawable.shape_conversation_text_edit);

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
