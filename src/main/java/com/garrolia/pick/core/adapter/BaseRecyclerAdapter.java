package com.garrolia.pick.core.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Single-layout list adapter whose rows are ItemViewHolders.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, ItemViewHolder> {

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rows of data, without header or footer.
     */
    public int getDataCount() {
        return mData.size();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
