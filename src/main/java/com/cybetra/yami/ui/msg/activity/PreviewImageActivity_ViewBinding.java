/*
 * Butter Knife style binder: the constructor finds required views and writes them into the
 * activity's fields, then unbind undoes each step and drops its activity reference.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

/**
 * Binds the pager, the indicator text and the download button's click. Unbind clears them and
 * throws on a second call.
 */
public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;
  private View downloadView;

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_image_vp_content, "field 'mViewPager'", ViewPager.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.preview_image_tv_indicator, "field 'mTextView'", TextView.class);
    downloadView = Utils.findRequiredView(source, R.id.preview_image_tv_download, "method 'download'");
    downloadView.setOnClickListener(new PreviewImageDownloadListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextView = null;
    // Clearing the listener drops its references to this binding and the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
