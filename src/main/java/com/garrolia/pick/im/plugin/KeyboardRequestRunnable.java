/*
 * Runs 40 ms after a voice-button tap and, unless that button ended up selected, focuses the input
 * field 100 ms later through FocusRunnable.
 */
package com.garrolia.pick.im.plugin;

class KeyboardRequestRunnable implements Runnable {
    final PluginButtonClickListener owner;

    KeyboardRequestRunnable(PluginButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.owner.voiceButton.isSelected()) {
            owner.owner.inputEditText.postDelayed(new FocusRunnable(this), 100);
        }
    }
}
