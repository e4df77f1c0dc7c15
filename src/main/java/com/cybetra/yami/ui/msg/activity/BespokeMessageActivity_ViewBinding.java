/*
 * Binds the refresh layout and the list view into the activity's fields by id, and clears them on
 * `unbind`.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BespokeMessageActivity_ViewBinding implements Unbinder {
  private BespokeMessageActivity target;

  @UiThread
  public BespokeMessageActivity_ViewBinding(BespokeMessageActivity target) {
    // An activity has no separate root view passed in, so the window's decor view serves as the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BespokeMessageActivity_ViewBinding(BespokeMessageActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BespokeMessageActivity target = this.target;
    // A second `unbind` throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
