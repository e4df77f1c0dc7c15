/*
 * After the first layout pass, finds the EditText with editTextId under the countdown view's root
 * and attaches an InputTextWatcher, which drives the view's enabled state from the typed phone
 * number.
 */
package com.cybetra.yami.ui.user.widget;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

class EditTextAttacher implements ViewTreeObserver.OnGlobalLayoutListener {

    final CountDownTextView view;
    final int editTextId;

    EditTextAttacher(CountDownTextView view, int editTextId) {
        this.view = view;
        this.editTextId = editTextId;
    }

    @Override
    public void onGlobalLayout() {

        if (editTextId > 0) {
            final ViewGroup root = view.getRoot();
            if (root != null) {
                EditText editText = root.findViewById(editTextId);
                if (editText != null) {
                    editText.addTextChangedListener(new InputTextWatcher(this));
                }
            }
        }

        // Removed even when no id or EditText was found, so the lookup runs once and never adds a
        // second watcher.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
