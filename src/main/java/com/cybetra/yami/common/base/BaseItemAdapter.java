package com.cybetra.yami.common.base;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.common.listener.ItemClickListener;

/**
 * List adapter whose rows report clicks to itemClickListener (see ClickDispatchListener).
 */
public abstract class BaseItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
