/*
 * Text watcher that forwards each change of one EditText to InputHelper with type 1, which filters
 * the text, formats it with ClickUtils.formatText and then calls the given listener.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;
import android.widget.EditText;

import com.cybetra.yami.common.listener.SimpleTextWatcher;
import com.cybetra.yami.common.utils.LogUtils;

final class FirstInputWatcher extends SimpleTextWatcher {
    final Context context;
    final EditText editText;

    FirstInputWatcher(Context context, EditText editText, InputHelper.TextChangeListener textChangeListener) {
        this.context = context;
        this.editText = editText;
        this.listener = textChangeListener;
    }

    final InputHelper.TextChangeListener listener;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // An Exception thrown by filtering, formatting or the listener is logged by its message
        // and swallowed, so it does not propagate into the EditText's change dispatch.
        try {
            InputHelper.notifyTextChanged(context, charSequence, i, i1, i2, editText, listener, 1);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }
}
