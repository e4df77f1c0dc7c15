package com.garrolia.pick.core.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * Row holder of the chat lists: BaseViewHolder plus visibility of several views at once and
 * loading an image from a URL.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    /** Shows the views (VISIBLE) or removes them from the layout (GONE). */
    public ItemViewHolder setViewVisible(boolean visible, int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }

    public ItemViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadImage(imageView, url);
        return this;
    }
}
