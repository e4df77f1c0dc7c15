/*
 * Click handler for a picture item's remove control. It removes the item's key from the adapter's
 * pictureView.pictures and redraws the whole list.
 */
package com.cybetra.yami.ui.user.view;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final PictureAdapter adapter;
    final String key;

    RemoveItemClickListener(PictureAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        adapter.pictureView.pictures.remove(key);
        adapter.notifyDataSetChanged();
    }
}
