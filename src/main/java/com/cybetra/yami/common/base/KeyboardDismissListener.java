package com.cybetra.yami.common.base;

import com.cybetra.yami.common.listener.KeyboardHeightWatcher;

class KeyboardDismissListener implements KeyboardHeightWatcher.KeyboardListener {
    final BaseBottomWithKeyBoardDialog dialog;

    KeyboardDismissListener(BaseBottomWithKeyBoardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
    }

    /**
     * The dialog closes as soon as the keyboard goes down, whatever its height.
     */
    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        this.dialog.dismiss();
    }
}
