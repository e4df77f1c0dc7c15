/*
 * Fills AudioUI's seven @BindView fields from the view tree and clears them again on unbind.
 * ButterKnife.bind(this) in AudioUI reaches the two-argument constructor, with the view as both
 * target and source.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;

public class AudioUI_ViewBinding implements Unbinder {
  private AudioUI target;

  @UiThread
  public AudioUI_ViewBinding(AudioUI target) {
    // Uses the target as its own source, for a view whose children were inflated into itself.
    this(target, target);
  }

  @UiThread
  public AudioUI_ViewBinding(AudioUI target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has another type.
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.msg_chat_btn_layout, "field 'mBtnLayout'", FrameLayout.class);
    target.mConnectTime = Utils.findRequiredViewAsType(source, R.id.msg_tv_time, "field 'mConnectTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.chat_iv_avatar, "field 'mAvatar'", DynamicImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.chat_tv_name, "field 'mTvName'", TextView.class);
    target.mChatTip = Utils.findRequiredViewAsType(source, R.id.chat_tv_connecting, "field 'mChatTip'", TextView.class);
    target.mIvScale = Utils.findRequiredViewAsType(source, R.id.chat_iv_scale, "field 'mIvScale'", ImageView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'mImgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioUI target = this.target;
    // A null target marks a finished unbind, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLayout = null;
    target.mConnectTime = null;
    target.mAvatar = null;
    target.mTvName = null;
    target.mChatTip = null;
    target.mIvScale = null;
    target.mImgBg = null;
  }
}
