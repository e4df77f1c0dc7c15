/*
 * Binds each string in the picture list to a grid cell: the literal entry "add" becomes the add
 * tile, and any other string is handed to ImageLoader as the thumbnail source, with the delete
 * button's container shown. Each bind attaches fresh click listeners. One carries the cell's
 * string, so removal knows which entry to drop. The other lets an add request reach the owning
 * SelectPictureView only while the list holds fewer than four entries.
 */
package com.cybetra.yami.ui.user.view;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.cybetra.yami.R;

import java.util.List;

class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    final SelectPictureView pictureView;

    PictureAdapter(SelectPictureView selectPictureView, int i, List<String> list) {
        super(i, list);
        this.pictureView = selectPictureView;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        // TextUtils.equals also accepts a null item, and a null item falls into the image branch
        // rather than the add tile.
        if (!TextUtils.equals(str, "add")) {
            ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.img_picture), str);
            baseViewHolder.setVisible(R.id.rl_pic, true);
            baseViewHolder.setVisible(R.id.add_picture, false);
        } else {
            baseViewHolder.setVisible(R.id.rl_pic, false);
            baseViewHolder.setVisible(R.id.add_picture, true);
            if (this.pictureView.pictures.size() == 1) {
                baseViewHolder.setVisible(R.id.add_picture, true);
                baseViewHolder.setBackgroundRes(R.id.add_picture, R.drawable.article_add_precute);
            } else {
                baseViewHolder.setBackgroundRes(R.id.add_picture, R.drawable.article_add_precute);
            }
        }
        // The listener is rebuilt on every bind so that it always holds the string currently shown
        // in this cell, even after rows are recycled.
        baseViewHolder.getView(R.id.img_delete).setOnClickListener(new RemoveItemClickListener(this, str));
        baseViewHolder.getView(R.id.add_picture).setOnClickListener(new AddPictureClickListener(this));
    }
}
