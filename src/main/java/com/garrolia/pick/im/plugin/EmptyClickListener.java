/*
 * A click listener that does nothing; InputComponent sets it on itself so taps on the bar's
 * background have no effect.
 */
package com.garrolia.pick.im.plugin;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final InputComponent owner;

    EmptyClickListener(InputComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
