/*
 * Posted with a delay from ModifyNickNameDialog.initData, it focuses the nick name field and
 * brings up the soft keyboard once the dialog is showing.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the nick name input and shows the soft keyboard.
 */
class FocusInputRunnable implements Runnable {
    final ModifyNickNameDialog dialog;

    FocusInputRunnable(ModifyNickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The field is null after the binding is unbound, so a run after the dialog is torn down
        // does nothing.
        if (dialog.mNickNameEt != null) {
            dialog.mNickNameEt.requestFocus();
            InputMethodManager imm = (InputMethodManager) dialog.mNickNameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when it is hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
