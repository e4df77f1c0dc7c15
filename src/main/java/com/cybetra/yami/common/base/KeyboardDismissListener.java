package com.cybetra.yami.common.base;

import com.cybetra.yami.common.listener.KeyboardHeightWatcher;

class KeyboardDismissListener implements KeyboardHeightWatcher.KeyboardListener {
    final BaseBottomWithKeyBoardDialog dialog;

    KeyboardDismissListener(BaseBottomWithKeyBoardDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog closes as soon as the keyboard appears, whatever its height; hiding the keyboard
     * does nothing.
     */
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        this.dialog.dismiss();
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
    }
}
