/*
 * Last step of the voice-button flow: focuses the chat input field, then hands the field and its
 * context to e_2.b.
 */
package com.garrolia.pick.im.plugin;

import com.jess.arms.c.e_2;

class FocusRunnable implements Runnable {
    final KeyboardRequestRunnable owner;

    FocusRunnable(KeyboardRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.owner.owner walks from KeyboardRequestRunnable to PluginButtonClickListener to the
        // InputComponent.
        owner.owner.owner.inputEditText.requestFocus();
        e_2.b(owner.owner.owner.inputEditText.getContext(), owner.owner.owner.inputEditText);
    }
}
