/*
 * Text watcher that passes each change of one EditText to InputHelper with type 2, so the text is
 * filtered and the listener is called, without the formatting that type 1 applies.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;
import android.widget.EditText;

import com.cybetra.yami.common.listener.SimpleTextWatcher;
import com.cybetra.yami.common.utils.LogUtils;

final class SecondInputWatcher extends SimpleTextWatcher {
    final Context context;
    final EditText editText;

    SecondInputWatcher(Context context, EditText editText, InputHelper.TextChangeListener textChangeListener) {
        this.context = context;
        this.editText = editText;
        this.listener = textChangeListener;
    }

    final InputHelper.TextChangeListener listener;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Exceptions from filtering or from the listener are logged by their message and
        // swallowed, which keeps them out of the EditText's change dispatch.
        try {
            InputHelper.notifyTextChanged(context, charSequence, i, i1, i2, editText, listener, 2);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }
}
