package com.cybetra.yami.common.widget.others;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.common.utils.LogUtils;

/**
 * LinearLayoutManager that survives a layout pass started while its adapter's data changed
 * without notification (RecyclerView then throws IndexOutOfBoundsException).
 */
public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.error("FixLinearLayoutManager", e.getMessage());
        }
    }
}
