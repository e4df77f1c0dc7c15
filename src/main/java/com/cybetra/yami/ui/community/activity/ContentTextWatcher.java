/*
 * After each edit, writes the text's length over a fixed 200 into the activity's counter view, for
 * example 37/200. The text itself is not trimmed here.
 */
package com.cybetra.yami.ui.community.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows how many of the 200 characters the text uses. */
class ContentTextWatcher implements TextWatcher {
    private final SendDynamicActivity activity;

    ContentTextWatcher(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before the counter view exists, edits are not counted.
        if (activity.numberView != null) {
            activity.numberView.setText(s.length() + "/200");
        }
    }
}
