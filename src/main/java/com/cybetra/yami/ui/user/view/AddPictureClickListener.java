package com.cybetra.yami.ui.user.view;

import android.view.View;

import com.quatatec.lib_component_common.util.ToastUtils;

/**
 * Opens the picker while there is room, otherwise shows a toast; the size limit counts the add
 * placeholder as one entry.
 */
class AddPictureClickListener implements View.OnClickListener {
    final PictureAdapter adapter;

    AddPictureClickListener(PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The list also holds the "add" placeholder, so four entries mean three pictures
        if (this.adapter.pictureView.pictures.size() < 4) {
            this.adapter.pictureView.addPictureListener.onComplete();
        } else {
            ToastUtils.show("最多上传三张图片哦~");
        }
    }
}
