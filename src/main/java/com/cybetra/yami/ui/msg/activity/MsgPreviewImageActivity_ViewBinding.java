/*
 * Binds the pager and indicator text of the conversation image preview screen into
 * MsgPreviewImageActivity and clears them on unbind. unbind nulls target first, so a repeated call
 * throws IllegalStateException.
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

public class MsgPreviewImageActivity_ViewBinding implements Unbinder {
  private MsgPreviewImageActivity target;

  @UiThread
  public MsgPreviewImageActivity_ViewBinding(MsgPreviewImageActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgPreviewImageActivity_ViewBinding(MsgPreviewImageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_image_vp_content, "field 'mViewPager'", ViewPager.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.preview_image_tv_indicator, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgPreviewImageActivity target = this.target;
    // Stops a second unbind from running; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextView = null;
  }
}
