/*
 * Voice-button handler: selects the first plugin with index -1 and toggling on, announces it on
 * EventBus under the PluginClick tag, then queues the keyboard request.
 */
package com.garrolia.pick.im.plugin;

import android.view.View;

import org.simple.eventbus.EventBus;

class PluginButtonClickListener implements View.OnClickListener {
    final InputComponent owner;

    PluginButtonClickListener(InputComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.firstPlugin == null) {
            return;
        }
        owner.selectPlugin(owner.voiceButton, -1, owner.firstPlugin, true, null);
        EventBus.getDefault().post(owner.firstPlugin.getClass().getSimpleName(), "PluginClick");

        // Posted after selectPlugin's 40 ms show step, so the button is already selected when a
        // panel opens, and the keyboard is requested only when the tap closed the panel.
        owner.postDelayed(new KeyboardRequestRunnable(this),40);
    }
}
