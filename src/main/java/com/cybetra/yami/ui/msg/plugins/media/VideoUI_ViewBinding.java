/*
 * Connects VideoUI to its layout: it fills eight view fields and installs five debounced click
 * listeners that call the matching VideoUI methods. Each clicked view is kept in a field, so
 * unbind can remove its listener. unbind clears the target first and succeeds only once; later
 * calls throw IllegalStateException.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class VideoUI_ViewBinding implements Unbinder {
  private VideoUI target;

  /**
   * These five references exist for unbind to detach the listeners; three of the views are also
   * stored in VideoUI fields.
   */
  private View switchCameraView;

  private View answerView;

  private View changeTypeView;

  private View hangupView;

  private View minimizeView;

  @UiThread
  public VideoUI_ViewBinding(VideoUI target) {
    // VideoUI calls ButterKnife.bind(this), which reaches the two-argument constructor with the
    // view as its own source.
    this(target, target);
  }

  @UiThread
  public VideoUI_ViewBinding(final VideoUI target, View source) {
    this.target = target;

    View view;
    target.mCameraLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout_video_camera, "field 'mCameraLayout'", ViewGroup.class);
    target.mPreviewCameraLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout_video_preview, "field 'mPreviewCameraLayout'", ViewGroup.class);
    // findRequiredView and castView split the lookup so one view serves as both field and click
    // source; the description string names both in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.msg_iv_video_scale, "field 'mIvScale' and method 'onMinimizeClick'");
    target.mIvScale = Utils.castView(view, R.id.msg_iv_video_scale, "field 'mIvScale'", ImageView.class);
    minimizeView = view;
    view.setOnClickListener(new VideoMinimizeClickListener(this, target));
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.msg_iv_video_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.msg_tv_video_name, "field 'mTvName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.msg_tv_video_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_tv_video_change_type, "field 'mTvChangeType' and method 'onSwitchToAudioClick'");
    target.mTvChangeType = Utils.castView(view, R.id.msg_tv_video_change_type, "field 'mTvChangeType'", TextView.class);
    changeTypeView = view;
    view.setOnClickListener(new VideoSwitchToAudioClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.msg_tv_video_switch_camera, "field 'mTvSwitchCamera' and method 'onSwitchCameraClick'");
    target.mTvSwitchCamera = Utils.castView(view, R.id.msg_tv_video_switch_camera, "field 'mTvSwitchCamera'", TextView.class);
    switchCameraView = view;
    view.setOnClickListener(new VideoSwitchCameraClickListener(this, target));
    // Hang-up and answer get only a listener here, no VideoUI field; VideoUI reaches them through
    // findViewById for its Placeholders.
    view = Utils.findRequiredView(source, R.id.msg_tv_video_hangup, "method 'onHangupClick'");
    hangupView = view;
    view.setOnClickListener(new VideoHangupClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.msg_tv_video_answer, "method 'onReceiveBtnClick'");
    answerView = view;
    view.setOnClickListener(new VideoReceiveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraLayout = null;
    target.mPreviewCameraLayout = null;
    target.mIvScale = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTip = null;
    target.mTvChangeType = null;
    target.mTvSwitchCamera = null;

    // Listeners are cleared so these views no longer hold listeners that reference this binding
    // and the VideoUI.
    minimizeView.setOnClickListener(null);
    minimizeView = null;
    changeTypeView.setOnClickListener(null);
    changeTypeView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
