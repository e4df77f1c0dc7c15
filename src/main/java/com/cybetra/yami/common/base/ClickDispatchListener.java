/*
 * Forwards a click on an adapter row to the owning BaseItemAdapter's itemClickListener. It passes
 * the row's item, the clicked view and the position captured when the listener was made.
 */
package com.cybetra.yami.common.base;

import android.view.View;

class ClickDispatchListener implements View.OnClickListener {
    final BaseItemAdapter owner;
    final Object item;
    final int position;

    ClickDispatchListener(BaseItemAdapter owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets clicks; when it
        // is null the click is dropped.
        if (null != this.owner.itemClickListener) {
            this.owner.itemClickListener.onItemClick(this.item, v, this.position);
        }
    }
}
