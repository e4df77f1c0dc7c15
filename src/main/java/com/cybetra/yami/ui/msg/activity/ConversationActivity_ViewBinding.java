/*
 * Binds eight views of a one-to-one conversation screen into fields of ConversationActivity. These
 * are the title, both head images, the intimacy text and icon, a gift animation view, a video-call
 * guide view and the root touch view. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws if the id is absent from the searched tree or the view's type does not match. unbind
 * nulls target first and then every bound field, so calling it twice throws IllegalStateException.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.widget.MsgGuideVideoCallView;
import com.cybetra.yami.ui.msg.widget.TouchLinearListenerView;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; it is the only state this binding keeps.
   */
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Using the decor view means the activity's content must be inflated before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'root_view'", TouchLinearListenerView.class);
    // svg_gift and both head images take their ids from com.cyveno.littlesweet.R; the other ids
    // come from this package's R.
    target.svgGift = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.svg_gift, "field 'svgGift'", SVGAImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeftHead = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.iv_left_head, "field 'mIvLeftHead'", DynamicImageView.class);
    target.mIvRightHead = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.iv_right_head, "field 'mIvRightHead'", DynamicImageView.class);
    target.mTvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'mTvIntimacy'", TextView.class);
    target.mIvIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_intimacy, "field 'mIvIntimacy'", ImageView.class);
    target.mMsgGuideVideoCallView = Utils.findRequiredViewAsType(source, R.id.msg_guide_video_call_view, "field 'mMsgGuideVideoCallView'", MsgGuideVideoCallView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null the same fields again without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.svgGift = null;
    target.mTvTitle = null;
    target.mIvLeftHead = null;
    target.mIvRightHead = null;
    target.mTvIntimacy = null;
    target.mIvIntimacy = null;
    target.mMsgGuideVideoCallView = null;
  }
}
