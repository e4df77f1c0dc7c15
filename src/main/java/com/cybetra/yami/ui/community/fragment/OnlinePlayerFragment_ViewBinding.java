/*
 * Connects OnlinePlayerFragment's three view fields to views of the inflated layout by id and
 * type, and unbind sets them back to null so the fragment stops holding them.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;

public class OnlinePlayerFragment_ViewBinding implements Unbinder {
    private OnlinePlayerFragment target;

    @UiThread
    public OnlinePlayerFragment_ViewBinding(OnlinePlayerFragment target, View source) {
        this.target = target;

        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", LinearLayout.class);
        target.homeErrorTv = Utils.findRequiredViewAsType(source, R.id.home_error_tv, "field 'homeErrorTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlinePlayerFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEmptyView = null;
        target.homeErrorTv = null;
        target.mRecyclerView = null;
    }
}
