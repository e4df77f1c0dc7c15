/*
 * Video-call screen on a ConstraintLayout: a large camera container and a small preview container
 * each hold at most one SurfaceView, and the call controls move between Placeholder slots as the
 * call goes from inviting to connected. onCallConnected stores the local SurfaceView, and it must
 * run before the delayed step in showRemoteView, which moves the local view into the preview only
 * if it is set. Tapping the preview swaps the two surfaces. Button clicks arrive through the
 * binding and go to a CallButtonListener that must be set first.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import android.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.ImageLoader;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallButtonListener;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * @function 视频通话UI
 */
public class VideoUI extends ConstraintLayout {

    @BindView(R.id.msg_layout_video_camera)
    ViewGroup mCameraLayout;
    @BindView(R.id.msg_layout_video_preview)
    ViewGroup mPreviewCameraLayout;
    @BindView(R.id.msg_iv_video_scale)
    ImageView mIvScale;
    @BindView(R.id.msg_iv_video_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.msg_tv_video_name)
    TextView mTvName;
    @BindView(R.id.msg_tv_video_tip)
    TextView mTvTip;
    @BindView(R.id.msg_tv_video_change_type)
    TextView mTvChangeType;
    @BindView(R.id.msg_tv_video_switch_camera)
    TextView mTvSwitchCamera;
    private CallButtonListener callButtonListener;

    public VideoUI(Context context) {
        super(context);
        inflate(getContext(), R.layout.msg_activity_video_chat, this);
        setBackgroundColor(Color.BLACK);
        ButterKnife.bind(this);
        // 点击小窗时交换大小画面
        mPreviewCameraLayout.setOnClickListener(v -> {
            SurfaceView preview = (SurfaceView) mPreviewCameraLayout.getChildAt(0);
            SurfaceView large = (SurfaceView) mCameraLayout.getChildAt(0);
            // Nothing to swap unless both containers hold a view; the casts rely on each container
            // holding only SurfaceViews.
            if (preview == null || large == null) {
                return;
            }

            // Order matters: attaching preview to mCameraLayout empties both containers, so large
            // has no parent when it is then attached to the preview container. Z-order flags are
            // set before re-adding, so whichever surface sits in the small container draws over
            // the full-size one.
            preview.setZOrderOnTop(false);
            preview.setZOrderMediaOverlay(false);
            attachViewToGroup(mCameraLayout, preview);

            large.setZOrderOnTop(true);
            large.setZOrderMediaOverlay(true);
            attachViewToGroup(mPreviewCameraLayout, large);
        });
    }

    /**
     * 展示本地画面
     */
    public void setCameraView(SurfaceView view) {
        // Replaces whatever is in the large container, first taking the view out of any other
        // parent.
        attachViewToGroup(mCameraLayout, view);
    }

    /**
     * Set by onCallConnected and read by the delayed step in showRemoteView.
     */
    private SurfaceView localView;

    /**
     * Returns null until a showRemoteView step has run with localView already set.
     */
    public SurfaceView getRemoteSurfaceView() {
        return remoteView;
    }

    @OnClick(R.id.msg_tv_video_hangup)
    public void onHangupClick(View view) {
        callButtonListener.onHangupBtnClick(view);
    }

    @OnClick(R.id.msg_iv_video_scale)
    public void onMinimizeClick(View view) {
        callButtonListener.onMinimizeClick(view);
    }

    @OnClick(R.id.msg_tv_video_answer)
    public void onReceiveBtnClick(View view) {
        callButtonListener.onReceiveBtnClick(view);
    }

    @OnClick(R.id.msg_tv_video_switch_camera)
    public void onSwitchCameraClick(View view) {
        callButtonListener.onSwitchCameraClick(view);
    }

    @OnClick(R.id.msg_tv_video_change_type)
    public void onSwitchToAudioClick(View view) {
        callButtonListener.onSwitchToAudioClick(view);
    }

    /**
     * 展示远端画面
     */
    public void showRemoteView(String userId, RongCallCommon.CallMediaType type, SurfaceView remoteView) {
        // Runs 100 ms later on the UI thread. The remote surface always goes into the large
        // container, but localView moves to the preview, and remoteView is recorded, only if
        // onCallConnected has already stored it.
        mCameraLayout.postDelayed(() -> {
            remoteView.setTag(userId);
            attachViewToGroup(mCameraLayout, remoteView);
            if (localView == null) {
                return;
            }
            // Flags are set before attaching, so the small local preview is layered above the
            // full-screen remote surface.
            localView.setZOrderMediaOverlay(true);
            localView.setZOrderOnTop(true);
            attachViewToGroup(mPreviewCameraLayout, localView);
            this.remoteView = remoteView;
        }, 100);
    }

    public void setOnMediaButtonClickListener(CallButtonListener callButtonListener) {
        this.callButtonListener = callButtonListener;
    }

    public void setStates(boolean muteSelected, boolean handFreeSelected) {
    }

    public void setUserEntity(UserEntity userEntity) {
        // userEntity must be non-null; its portrait and name are read directly.
        ImageLoader.loadImage(mIvAvatar, userEntity.getPortrait());
        mTvName.setText(userEntity.getName());
    }

    private SurfaceView remoteView;

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
    }

    public VideoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.msg_activity_video_chat, this);
        setBackgroundColor(Color.BLACK);
        ButterKnife.bind(this);
        // 点击小窗时交换大小画面
        mPreviewCameraLayout.setOnClickListener(v -> {
            SurfaceView preview = (SurfaceView) mPreviewCameraLayout.getChildAt(0);
            SurfaceView large = (SurfaceView) mCameraLayout.getChildAt(0);
            if (preview == null || large == null) {
                return;
            }

            preview.setZOrderOnTop(false);
            preview.setZOrderMediaOverlay(false);
            attachViewToGroup(mCameraLayout, preview);

            large.setZOrderOnTop(true);
            large.setZOrderMediaOverlay(true);
            attachViewToGroup(mPreviewCameraLayout, large);
        });
    }

    /**
     * Keeps each container at one child: if the child already sits in the target, nothing changes.
     * Otherwise its old parent and the target are both emptied before adding, which also avoids
     * the IllegalStateException addView throws for a view that still has a parent. Emptying the
     * old parent drops any other view there too.
     */
    private void attachViewToGroup(ViewGroup parent, SurfaceView child) {
        ViewParent oldParent = child.getParent();
        if (oldParent != null) {
            if (parent == oldParent) {
                return;
            }
            ((ViewGroup) oldParent).removeAllViews();
        }
        parent.removeAllViews();
        parent.addView(child);
    }

    public void showInvitingLayout() {
        // Placeholder.setContentId shows the referenced view at the placeholder's position, so
        // hang-up and answer move into the incoming-call slots; beginDelayedTransition on the
        // scale icon's parent animates the move.
        mTvTip.setText(R.string.rc_voip_video_call_inviting);
        ViewGroup centerLayout = (ViewGroup) mIvScale.getParent();
        TransitionManager.beginDelayedTransition(centerLayout);
        Placeholder receiveHangUpLayout = findViewById(R.id.holder_receive_hangup);
        receiveHangUpLayout.setContentId(R.id.msg_tv_video_hangup);
        Placeholder receiveAnswerLayout = findViewById(R.id.holder_receive_answer);
        receiveAnswerLayout.setContentId(R.id.msg_tv_video_answer);
    }

    public void onCallFinished() {

    }

    /**
     * Outgoing call: the layout already starts in that state (hang-up in its slot), nothing moves.
     */
    public void showOutgoingCall() {
    }

    /**
     * Expects a non-null session and localView. Content id 0 empties a placeholder: the answer
     * slot goes GONE and the answer view is hidden, and hang-up moves to the centre slot.
     * Change-type and switch-camera then fill the start and end slots. The local view is only
     * stored and tagged with the self user id here; showRemoteView places it later.
     */
    public void onCallConnected(RongCallSession callSession, SurfaceView localView) {
        ViewGroup centerLayout = (ViewGroup) mIvScale.getParent();
        TransitionManager.beginDelayedTransition(centerLayout);
        Placeholder receiveAnswerLayout = findViewById(R.id.holder_receive_answer);
        receiveAnswerLayout.setContentId(0);
        receiveAnswerLayout.setEmptyVisibility(View.GONE);
        findViewById(R.id.msg_tv_video_answer).setVisibility(View.GONE);
        Placeholder receiveHangUpLayout = findViewById(R.id.holder_receive_hangup);
        receiveHangUpLayout.setContentId(0);
        Placeholder startLayout = findViewById(R.id.holder_center);
        startLayout.setContentId(R.id.msg_tv_video_hangup);
        findViewById(R.id.user_group).setVisibility(View.GONE);
        mIvScale.setVisibility(View.VISIBLE);
        Placeholder changeTypeLayout = findViewById(R.id.holder_start);
        changeTypeLayout.setContentId(R.id.msg_tv_video_change_type);
        Placeholder switchCameraLayout = findViewById(R.id.holder_end);
        switchCameraLayout.setContentId(R.id.msg_tv_video_switch_camera);
        this.localView = localView;
        localView.setTag(callSession.getSelfUserId());
    }

    public VideoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.msg_activity_video_chat, this);
        setBackgroundColor(Color.BLACK);
        ButterKnife.bind(this);
        // 点击小窗时交换大小画面
        mPreviewCameraLayout.setOnClickListener(v -> {
            SurfaceView preview = (SurfaceView) mPreviewCameraLayout.getChildAt(0);
            SurfaceView large = (SurfaceView) mCameraLayout.getChildAt(0);
            if (preview == null || large == null) {
                return;
            }

            preview.setZOrderOnTop(false);
            preview.setZOrderMediaOverlay(false);
            attachViewToGroup(mCameraLayout, preview);

            large.setZOrderOnTop(true);
            large.setZOrderMediaOverlay(true);
            attachViewToGroup(mPreviewCameraLayout, large);
        });
    }
}
