/*
 * Binds four views from the fragment's inflated layout into its fields by id, and clears those
 * fields again on `unbind`.
 */
package com.cybetra.yami.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;

public class PartyListFragment_ViewBinding implements Unbinder {
  private PartyListFragment target;

  @UiThread
  public PartyListFragment_ViewBinding(PartyListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.homeErrorIv = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.home_error_iv, "field 'homeErrorIv'", ImageView.class);
    target.homeErrorTv = Utils.findRequiredViewAsType(source, R.id.home_error_tv, "field 'homeErrorTv'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyListFragment target = this.target;
    // `unbind` may run only once; a second call throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeErrorIv = null;
    target.homeErrorTv = null;
    target.layoutEmptyView = null;
  }
}
