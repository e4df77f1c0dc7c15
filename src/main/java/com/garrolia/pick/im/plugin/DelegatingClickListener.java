/*
 * Wraps the send button's click listener for InputComponent. Each click goes straight on to the
 * wrapped listener with the same view.
 */
package com.garrolia.pick.im.plugin;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final InputComponent owner;

    DelegatingClickListener(InputComponent owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
