/*
 * Handles taps on a row plugin button: passes its fixed row index and plugin to selectPlugin and
 * posts the class name under the PluginClick tag.
 */
package com.garrolia.pick.im.plugin;

import android.view.View;

import org.simple.eventbus.EventBus;

class PluginItemClickListener implements View.OnClickListener {
    final InputComponent owner;
    final int index;
    final Plugin plugin;

    PluginItemClickListener(InputComponent owner, int index, Plugin plugin) {
        this.owner = owner;
        this.index = index;
        this.plugin = plugin;
    }

    @Override
    public void onClick(View view) {

        long now = System.currentTimeMillis();
        // A 300 ms debounce runs before the 800 ms throttle: of taps at 1000 and 1250 ms only the
        // first is kept, and one at 1301 passes here but isThrottled still refuses it if the first
        // reached that check.
        if ((now - this.owner.lastItemClickTime) <= 300) {
            return;
        }
        this.owner.lastItemClickTime = now;
        this.owner.keepFocus = true;
        this.owner.selectPlugin(view, this.index, this.plugin, true, null);
        EventBus.getDefault().post(this.plugin.getClass().getSimpleName(), "PluginClick");
    }

}
