/*
 * Tapping the input field closes any open plugin panel and restores the text row, without the
 * throttle.
 */
package com.garrolia.pick.im.plugin;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final InputComponent owner;

    ToggleClickListener(InputComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.hidePluginPanel();
    }

}
