/*
 * Connects HomeGameTabFragment's four view fields to views in the inflated layout and clears them
 * again. The constructor looks up each required view by id and type, and unbind sets the same
 * fields to null and drops the target.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeGameTabFragment_ViewBinding implements Unbinder {
    private HomeGameTabFragment target;

    @UiThread
    public HomeGameTabFragment_ViewBinding(HomeGameTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, and its message names the field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", LinearLayout.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.home_error_tv, "field 'tvEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeGameTabFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.layoutEmptyView = null;
        target.tvEmptyView = null;
    }
}
