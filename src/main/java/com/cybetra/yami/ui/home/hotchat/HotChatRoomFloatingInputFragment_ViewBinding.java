/*
 * Fills the fragment's eight view fields by id from its inflated layout and nulls them again on
 * unbind. ButterKnife.bind in onCreateView builds it, and onDestroyView calls unbind.
 */
package com.cybetra.yami.ui.home.hotchat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.live.im.view.EmojiView;

public class HotChatRoomFloatingInputFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and serves as the marker that bindings are still live.
   */
  private HotChatRoomFloatingInputFragment target;

  @UiThread
  public HotChatRoomFloatingInputFragment_ViewBinding(HotChatRoomFloatingInputFragment target,
                                                      View source) {
    this.target = target;

    // The quoted field description appears in the error that findRequiredViewAsType raises when
    // the view is missing or of the wrong type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'",
            EditText.class);
    target.imgEmoji = Utils.findRequiredViewAsType(source, R.id.img_emoji, "field 'imgEmoji'",
            ImageView.class);
    target.rlEmoji = Utils.findRequiredViewAsType(source, R.id.rl_emoji, "field 'rlEmoji'",
            RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'",
            TextView.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'",
            RelativeLayout.class);
    target.rlPopupInput = Utils.findRequiredViewAsType(source, R.id.rl_popup_input,
      "field 'rlPopupInput'", RelativeLayout.class);
    target.viewEmoji = Utils.findRequiredViewAsType(source, R.id.view_emoji, "field 'viewEmoji'",
            EmojiView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotChatRoomFloatingInputFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment's delayed runnables see a null viewEmoji and
    // skip their work.
    target.etInput = null;
    target.imgEmoji = null;
    target.rlEmoji = null;
    target.tvSend = null;
    target.rlSend = null;
    target.rlPopupInput = null;
    target.viewEmoji = null;
    target.viewRoot = null;
  }
}
