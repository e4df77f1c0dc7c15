/*
 * Connects the list fragment's six view fields to their views in the inflated layout and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, which fails with the
 * quoted field description when a view is absent or has the wrong type. unbind nulls every field
 * and drops its reference to the fragment, so a second call throws.
 */
package com.cybetra.yami.ui.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoicerListFragment_ViewBinding implements Unbinder {
  private VoicerListFragment target;

  @UiThread
  public VoicerListFragment_ViewBinding(VoicerListFragment target, View source) {
    this.target = target;

    // Ids come from two resource classes, the imported one and com.cybetra.yami.R written out in
    // full; each must match the id that the fragment's matching @BindView names.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingPageLy = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.loading_page_ly, "field 'loadingPageLy'", FrameLayout.class);
    target.emptyRoot = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.cl_empty_root, "field 'emptyRoot'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.img_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicerListFragment target = this.target;
    // target is set to null below, so a second unbind fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadingPageLy = null;
    target.emptyRoot = null;
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.mIvEmpty = null;
  }
}
