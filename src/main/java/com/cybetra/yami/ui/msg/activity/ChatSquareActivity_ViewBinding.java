/*
 * Binds six views of a chat-square screen's layout into fields of ChatSquareActivity and later
 * clears them. The one-argument constructor searches the window's decor view, and the two-argument
 * one looks up each id with Utils.findRequiredViewAsType. That lookup throws if a view is absent
 * or has a different type. unbind works once: it nulls target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.ui.msg.widget.MsgJoinWelcomeView;
import com.cybetra.yami.ui.msg.widget.TouchLinearListenerView;

public class ChatSquareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as spent.
   */
  private ChatSquareActivity target;

  @UiThread
  public ChatSquareActivity_ViewBinding(ChatSquareActivity target) {
    // The decor view spans the whole window, so the layout must already be set when this runs or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSquareActivity_ViewBinding(ChatSquareActivity target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'root_view'", TouchLinearListenerView.class);
    // These two ids come from com.cyveno.littlesweet.R, not this package's R.
    target.titleBar = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.svgGift = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.svg_gift, "field 'svgGift'", SVGAImageView.class);
    target.mTvNewMsgLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_label, "field 'mTvNewMsgLabel'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    target.mMsgJoinWelcomeView = Utils.findRequiredViewAsType(source, R.id.msg_join_welcome_view, "field 'mMsgJoinWelcomeView'", MsgJoinWelcomeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSquareActivity target = this.target;
    // Checked before any field is touched, so a double unbind fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.titleBar = null;
    target.svgGift = null;
    target.mTvNewMsgLabel = null;
    target.llGift = null;
    target.mMsgJoinWelcomeView = null;
  }
}
