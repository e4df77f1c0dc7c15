/*
 * Full-screen voice-call view: it inflates a layout, binds its child views, and rebuilds a row of
 * call buttons inside mBtnLayout for each call phase (incoming, connected, hang-up only). Every
 * button click is forwarded to a CallButtonListener, and the buttons capture that listener when
 * they are created, so setOnMediaButtonClickListener must run before any show method. Mute and
 * hands-free buttons are built once and reused, while hang-up buttons are inflated fresh each
 * time. The mute and hands-free flags are kept in fields, so setStates may come before or after
 * the buttons exist. Bindings are released when the view leaves the window.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.Sa;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallButtonListener;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class AudioUI extends LinearLayout {

    private static final String TAG = "AudioUI";
    @BindView(R.id.chat_iv_avatar)
    DynamicImageView mAvatar;
    @BindView(R.id.chat_tv_name)
    TextView mTvName;
    @BindView(R.id.msg_chat_btn_layout)
    FrameLayout mBtnLayout;
    @BindView(R.id.msg_tv_time)
    TextView mConnectTime;
    @BindView(R.id.chat_tv_connecting)
    TextView mChatTip;
    @BindView(R.id.chat_iv_scale)
    ImageView mIvScale;
    @BindView(R.id.imgBg)
    ImageView mImgBg;

    private Unbinder unbinder;

    private TextView answerButton;
    private TextView handFreeButton;
    private TextView hangupButton;
    private TextView muteButton;
    private CallButtonListener callButtonListener;
    private boolean muteSelected;
    private boolean handFreeSelected;

    private boolean connected;
    private boolean disconnected;
    private UserEntity userEntity;

    public AudioUI(Context context) {
        super(context);
        inflate(getContext(), R.layout.activity_msg_voice_chat_new, this);
        setBackgroundColor(Color.BLACK);
        // Must follow inflate: the binding looks the ids up among the children inflate just added
        // to this view, and throws if a required one is absent.
        unbinder = ButterKnife.bind(this);
        // Unlike the call buttons, this lambda reads callButtonListener on each click, so a
        // listener set later still receives minimize clicks and a null one is skipped.
        mIvScale.setOnClickListener(v -> {
            if (callButtonListener != null) {
                callButtonListener.onMinimizeClick(v);
            }
        });
    }

    public AudioUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.activity_msg_voice_chat_new, this);
        setBackgroundColor(Color.BLACK);
        unbinder = ButterKnife.bind(this);
        mIvScale.setOnClickListener(v -> {
            if (callButtonListener != null) {
                callButtonListener.onMinimizeClick(v);
            }
        });
    }

    public AudioUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.activity_msg_voice_chat_new, this);
        setBackgroundColor(Color.BLACK);
        unbinder = ButterKnife.bind(this);
        mIvScale.setOnClickListener(v -> {
            if (callButtonListener != null) {
                callButtonListener.onMinimizeClick(v);
            }
        });
    }

    /**
     * Requires a non-null userEntity and bound views; it is reached through setUserEntity.
     */
    private void refreshUserInfo() {
        if (mAvatar != null) {
            //显示头像
            mAvatar.loadImage(userEntity.getPortrait(), R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 140);
        }
        mTvName.setText(userEntity.getName());
    }

    /**
     * Inflates a new button on every call, stores it in hangupButton and wires it to
     * onHangupBtnClick whatever label is passed. The method reference evaluates callButtonListener
     * now, so a null listener throws NullPointerException here.
     */
    private TextView createButton(@DrawableRes int drawable, String text) {
        // Passing mBtnLayout with attachToRoot false gives the root layout params of the right
        // type without adding it; the caller adds it with its own FrameLayout params.
        hangupButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_include_chat_btn, mBtnLayout, false);
        hangupButton.setText(text);
        hangupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0);
        hangupButton.setOnClickListener(this.callButtonListener::onHangupBtnClick);
        return hangupButton;
    }

    /**
     * Creates the answer button once; later calls return the same instance, still bound to the
     * listener present on the first call.
     */
    private TextView getAnswerButton() {
        if (answerButton == null) {
            answerButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_include_chat_btn, mBtnLayout, false);
            answerButton.setText(getContext().getString(R.string.rc_voip_answer));
            answerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.msg_chat_voice_turn_on, 0, 0);
            answerButton.setOnClickListener(callButtonListener::onReceiveBtnClick);
        }
        return answerButton;
    }

    /**
     * Same lazy pattern as the answer button: built once, bound to the listener seen on the first
     * call.
     */
    private TextView getHandFreeButton() {
        if (handFreeButton == null) {
            handFreeButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_include_chat_btn, mBtnLayout, false);
            handFreeButton.setText(getContext().getString(R.string.rc_voip_handfree));
            handFreeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    R.drawable.msg_chat_hand_free_selector, 0, 0);
            handFreeButton.setOnClickListener(callButtonListener::onHandFreeButtonClick);
        }
        return handFreeButton;
    }

    /**
     * Same lazy pattern; its selected state is applied by showConnectedButtons and setStates, not
     * here.
     */
    private TextView getMuteButton() {
        if (muteButton == null) {
            muteButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_include_chat_btn, mBtnLayout, false);
            muteButton.setText(getContext().getString(R.string.rc_voip_mute));
            muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    R.drawable.msg_chat_mute_selector, 0, 0);
            muteButton.setOnClickListener(callButtonListener::onMuteButtonClick);
        }
        return muteButton;
    }

    private void showConnectedButtons() {
        if (mChatTip != null) {
            mChatTip.setVisibility(View.GONE);
        }
        mConnectTime.setVisibility(View.VISIBLE);
        // Needed because the cached mute and hands-free buttons may still be children from an
        // earlier call, and adding a view that already has a parent throws IllegalStateException.
        mBtnLayout.removeAllViews();

        // Three slots in the FrameLayout by gravity: mute at the start edge, a new hang-up button
        // centred, hands-free at the end edge.
        TextView muteButton = getMuteButton();
        mBtnLayout.addView(muteButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mBtnLayout.addView(createButton(R.drawable.msg_chat_voice_hang_up_new, "取消"), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView handFreeButton = getHandFreeButton();
        mBtnLayout.addView(handFreeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // Reapplies the stored flags, so states given to setStates before these buttons existed
        // appear once they are built.
        handFreeButton.setSelected(handFreeSelected);
        muteButton.setSelected(muteSelected);
    }

    /**
     * 展示连接时的界面
     */
    public TextView showConnectedView() {
        // The returned TextView is the time label this method has just made visible, for the
        // caller to write into.
        showConnectedButtons();
        mConnectTime.setVisibility(View.VISIBLE);
        mIvScale.setVisibility(View.VISIBLE);
        return mConnectTime;
    }

    /**
     * 只显示挂断按钮
     */
    public void showHangupButton() {
        // Replaces whatever buttons were showing with one fresh hang-up button in the centre; the
        // cached mute and hands-free buttons stay in their fields and return on the next
        // showConnectedButtons.
        mBtnLayout.removeAllViews();
        mBtnLayout.addView(createButton(R.drawable.msg_chat_voice_hang_up_new, "挂断"), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }


    /**
     * Flags are stored even when the buttons do not exist yet. Example: setStates(true, false)
     * before connecting leaves muteButton null, and showConnectedButtons later selects mute and
     * clears hands-free.
     */
    public void setStates(boolean muteSelected, boolean handFreeSelected) {
        this.muteSelected = muteSelected;
        this.handFreeSelected = handFreeSelected;
        if (muteButton != null) {
            muteButton.setSelected(muteSelected);
        }
        if (handFreeButton != null) {
            handFreeButton.setSelected(handFreeSelected);
        }
    }

    /**
     * userEntity must be non-null, as refreshUserInfo reads its portrait and name straight away.
     */
    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        refreshUserInfo();
    }

    /**
     * 邀请界面，单人，被叫时
     */
    public void showIncomingCall() {
        mChatTip.setText(getContext().getString(R.string.rc_voip_audio_call_inviting));
        mChatTip.setVisibility(VISIBLE);
        mConnectTime.setVisibility(GONE);
        mBtnLayout.removeAllViews();
        // The reject button sits at the start edge with a start margin from Sa.a(25f); params2
        // copies that value as its end margin, so the answer button mirrors it at the opposite
        // edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START);
        params.setMarginStart(Sa.a(25f));
        View receiveButton = createButton(R.drawable.msg_chat_voice_hang_up_new, "拒绝");
        mBtnLayout.addView(receiveButton, params);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        params2.setMarginEnd(params.getMarginStart());
        // getAnswerButton reuses the cached instance; the removeAllViews above detached it if it
        // was shown before.
        mBtnLayout.addView(getAnswerButton(), params2);
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        this.disconnected = true;
    }

    public void onCallFinished() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bindings are made only in the constructors, and the binding's unbind throws once its
        // target is cleared, so this view supports a single detach; afterwards the @BindView
        // fields are null.
        unbinder.unbind();
    }

    /**
     * Must be called before any show method builds buttons, because createButton and the lazy
     * getters bind the listener instance they see at that moment.
     */
    public void setOnMediaButtonClickListener(CallButtonListener callButtonListener) {
        this.callButtonListener = callButtonListener;
    }
}
