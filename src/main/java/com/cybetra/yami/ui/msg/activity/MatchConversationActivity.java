/*
 * Runs the screen for one matched call described by an order passed in the intent, using the
 * logged-in user id to decide who the peer is and which side of the layout each party takes.
 * initData2 sets things up in a fixed order: it attaches the presenter, reads the order, registers
 * the headset receiver, the wake lock and the call listener, and requests permissions. If the
 * order already arrived cancelled, it closes the screen at once. Call callbacks drive the order
 * status through the presenter: connecting starts a one-second timer and order tracking, and
 * disconnecting reports the reason and updates the status. Bus messages about this same order can
 * end the call with a summary dialog, reveal a recharge entry, or close the screen. The handler,
 * the timer runnable and the elapsed counter are shared between the timer and every hang-up path,
 * and each hang-up path removes the pending timer callbacks.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.framework.res.view.DialogNormalView;
import com.blankj.utilcode.util.kb;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.MessageType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.quatatec.plus.statistic.annotation.ApiLevel;
import com.quatatec.plus.statistic.contract.MatchConversationContract;
import com.quatatec.plus.statistic.dialog.NormalDialog;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.quatatec.plus.statistic.permission.PermissionHelper;
import com.quatatec.plus.statistic.presenter.MatchConversationPresenter;
import com.cybetra.yami.router.AppRouter;
import com.garrolia.pick.core.util.JsonUtils;
import com.quatatec.plus.statistic.tools.ToastHelper;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ActivityCleaner;
import com.cybetra.yami.common.utils.CallLogReporter;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.PreferenceStore;
import com.cybetra.yami.ui.home.bean.MakeOrderBean;
import com.cybetra.yami.ui.home.bean.TryChatBean;
import com.cybetra.yami.ui.home.bean.UserCardBean;
import com.cybetra.yami.ui.home.module.matching.HeadsetReceiver;
import com.cybetra.yami.ui.user.fragment.dialog.RechargeDialogFragment;
import com.cybetra.yami.ui.msg.adapter.PrivateChatAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.dialog.MatchFinishFragment;
import com.cybetra.yami.ui.msg.dialog.MatchUserCardDialogFragment;
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallNotificationHelper;
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallListenerHub;
import com.cybetra.yami.ui.msg.plugins.media.callkit.RCNotification;
import com.cybetra.yami.ui.user.utils.OrderTracker;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class MatchConversationActivity extends BaseActivity<MatchConversationPresenter> implements MatchConversationContract.View, com.cybetra.yami.ui.msg.plugins.PluginHost, IRongCallListener {

    /**
     * Also used as the wake lock tag.
     */
    private static final String TAG = "My:MatchConversationActivity";
    /**
     * Order type codes compared with MakeOrderBean.getType() and sent through
     * presenter.updateOrderStatus. Cancel closes the screen, finish shows the summary dialog, and
     * charge reveals the recharge entry.
     */
    public static final int TYPE_CANCEL = 2;
    public static final int TYPE_FINISH = 3;
    public static final int TYPE_CHARGE = 4;
    @BindView(R.id.button_close)
    ImageView       buttonClose;
    @BindView(R.id.image_control_mike)
    ImageView       mImageMike;
    @BindView(R.id.text_time)
    TextView mTextTime;

    /**
     * Seconds counted by CallTimer, one per run. startTimer does not reset it, so a second
     * connection keeps counting on from the earlier value.
     */
    private long elapsedSeconds = 0;
    /**
     * Read from the match_order extra in initData2. Its customer and voice actor ids pick the
     * peer, and its order id goes with every status update.
     */
    private MakeOrderBean order;
    /**
     * Set by the presenter through setPartnerCard. showUserCard does nothing while it is null, and
     * the follow callback changes this same object.
     */
    private UserCardBean partnerCard;
    /**
     * Created while the activity is being constructed, so it posts to the main thread and
     * CallTimer may update the time view.
     */
    protected Handler      handler        = new Handler();
    private CallTimer      timerTask;
    @BindView(R.id.my_icon_avatar)
    DynamicImageView       mPortraitLeft;
    @BindView(R.id.her_icon_avatar)
    DynamicImageView       mPortraitRight;
    @BindView(R.id.ll_charge)
    LinearLayout           mTextCharge;

    @BindView(R.id.my_nick)
    TextView mTextLeftName;
    @BindView(R.id.her_nick)
    TextView mTextRightName;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.vPrice)
    LinearLayout vPrice;
    /**
     * The voice actor when the logged-in user is the order's customer; otherwise the customer.
     */
    String peerUserId;
    /**
     * Acquired in onResume and released in onPause; both steps are skipped while it is null.
     */
    PowerManager.WakeLock wakeLock;
    private HeadsetReceiver headsetReceiver;
    /**
     * True when the logged-in user is not the order's voice actor. It decides whether the price
     * and recharge entry are shown, and which source label the tracking events carry.
     */
    boolean isMatchPage = true;
    /**
     * Only stored and returned for the plugin host. The call's actual audio is switched by the
     * mike button, not by this flag.
     */
    boolean   micEnabled;
    /**
     * Set only in onCallConnected. hangUpAndExit reads it to decide whether to send the finish
     * status and whether to finish right away.
     */
    private boolean isCallConnected = false;
    /**
     * Keeps repeated finish messages from showing the summary dialog more than once.
     */
    private boolean finishDialogShown;

    /**
     * Stamped in initData2. onHangUpClick ignores hang-up taps that come within 2000 ms of it.
     */
    private long callStartTime;

    /**
     * 初始化资源
     */
    private void initCallResources() {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment the lock is acquired, not when
        // it is created here.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    TAG);
        }
        // Registers this activity with the shared hub so that the call callbacks below fire.
        // onCallDisconnected and onDestroy remove it again.
        if (CallListenerHub.getInstance() != null) {
            CallListenerHub.getInstance().addListener(this);
        }
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        return false;
    }


    @Override
    public void onPrepared() {

    }

    /**
     * A tap 1500 ms after callStartTime only shows a wait toast. A tap at 2500 ms opens the leave
     * dialog and tracks a click event that carries the user id as anchor_user_id.
     */
    private void onHangUpClick() {
        if ((System.currentTimeMillis() - callStartTime) > 2000) {
            showLeaveDialog();
            // 埋点上报
            JSONObject jsonObject = new JSONObject();
            // If put throws, the error is only printed and the event is still tracked without the
            // id.
            try {
                jsonObject.put("anchor_user_id", LoginManager.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.trackClick("close_detail_match_click",
                    "点击挂断速配", isMatchPage ? "match_page" : "message_order_lobby","detail_match_page",jsonObject);

        } else {
            showToast("通话建立中，请稍后再试");
        }
    }

    @ApiLevel(23)
    @com.quatatec.plus.statistic.annotation.LintSuppress({"CheckResult"})
    private void requestPermissionsAndStart() {
        // All three permissions are checked together. When they are already held, no request is
        // made, and only the customer card is loaded, for a user who is not on the match page and
        // has an order.
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE"};
        if (PermissionHelper.hasPermissions((Context) this, permissions)) {
            if (!isMatchPage && order != null && presenter != null) {
                presenter.loadCustomerCard(order.getCustomerId());
            }
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single boolean that is true only when every permission was
        // granted, and onPermissionResult handles it.
        rxPermissions.request(permissions).subscribe(this::onPermissionResult);
    }

    /**
     * Does nothing when there is no call client. If granted, it repeats the customer card load. If
     * denied, it sends TYPE_CANCEL for the order when both the order and the presenter exist.
     */
    public void onPermissionResult(boolean granted) {
        if (RongCallClient.getInstance() == null)
            return;
        if (granted) {
            if (!isMatchPage && order != null && presenter != null) {
                presenter.loadCustomerCard(order.getCustomerId());
            }
        } else {

            if (order != null && presenter != null) {
                presenter.updateOrderStatus(order.getOrderId(), TYPE_CANCEL);
            }
        }
    }

    @Override
    public void initData2() {
        setTitleBarVisibility(View.GONE);
        // The presenter is attached before anything else because every later step in this method
        // calls it.
        presenter.attachView(this);
        presenter.attachContext(this);
        callStartTime = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Written by start(); the peer must be chosen from it before RCNotification and the loads
        // that use peerUserId.
        order = (MakeOrderBean) getIntent().getSerializableExtra("match_order");
        if (order != null) {
            if (TextUtils.equals(LoginManager.getUserId(), order.getCustomerId())) {
                peerUserId = order.getVoiceActorId();
            } else {
                peerUserId = order.getCustomerId();
            }
        }
        RCNotification.update(this, peerUserId);
        presenter.loadUserCard(peerUserId);
        presenter.loadData();

        /**
         * 开启监听
         */
        begin();

        initCallResources();

        // isMatchPage is set here, before requestPermissionsAndStart reads it.
        if (TextUtils.equals(LoginManager.getUserId(), order.getVoiceActorId())) {
            isMatchPage = false;
        } else {
            isMatchPage = true;
        }
        requestPermissionsAndStart();
        bindUserInfo(order);
        presenter.fetchPeerInfo(peerUserId);
        // An order that arrives already cancelled hangs up any live session and finishes. The rest
        // of this method still runs on the finishing activity.
        if (order.getType().intValue() == TYPE_CANCEL) {
            kb.b("订单被取消");
            handler.removeCallbacks(timerTask);
            RongCallSession callSession = RongCallClient.getInstance().getCallSession();
            if (callSession != null && !isFinishing()) {
                RongCallClient.getInstance().hangUpCall(callSession.getCallId());
                handler.removeCallbacks(timerTask);
            }
            finish();
        }


        // The selected state means the local microphone is on. Each tap passes the inverse of the
        // current state to setEnableLocalAudio and then flips the icon, so selected true leads to
        // audio off and the icon unselected.
        mImageMike.setSelected(true);

        mImageMike.setOnClickListener(view -> {
            if (RongCallClient.getInstance() != null) {
                RongCallClient.getInstance().setEnableLocalAudio(!mImageMike.isSelected());
                mImageMike.setSelected(!mImageMike.isSelected());
            }

            // Tracked on every tap, even when there is no call client.
            EventTracker.trackClick("microphone_detail_match_click",
                    "点击速配麦克风", isMatchPage ? "match_page" : "message_order_lobby","detail_match_page");
        });
    }

    @Override
    public void countTime(long second) {
        super.countTime(second);

    }

    @Override
    public void updatePriceView() {
        if (isMatchPage) {
            presenter.loadPrice();
        } else {
            vPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit transition that pairs with the enter transition set in onCreate.
        this.overridePendingTransition(R.anim.a_back_b_of_in, R.anim.a_back_b_of_out);
    }

    public void showLeaveDialog() {
        DialogNormalView.Builder builder = new DialogNormalView.Builder();
        builder.setTitle("确定要离开你的小可爱吗")
               .setTitleCancel("狠心离开")
               .setTitleConfirm("我点错了")
               .setTitleConfirmColor(R.color.color_262626);
        NormalDialog dialog = NormalDialog.newInstance(builder);
        dialog.show(getSupportFragmentManager(), "");
        // LeaveDialogListener, which is given this activity and the dialog, handles the buttons.
        // The listener is attached after show.
        dialog.setDialogListener(new LeaveDialogListener(this, dialog));
    }

    public CharSequence getPeerUserId() {
        return peerUserId;
    }

    /**
     * Before connection it sends TYPE_FINISH, hangs up any session and finishes. After connection
     * it only hangs up and stops the timer, and the screen closes here only when there is no
     * client or no live session.
     */
    public void hangUpAndExit() {
        if (!isCallConnected) {
            presenter.updateOrderStatus(order.getOrderId(), TYPE_FINISH);
        }
        if (RongCallClient.getInstance() == null) {
            finish();
            return;
        }
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (!isFinishing() && callSession != null) {
            RongCallClient.getInstance().hangUpCall(callSession.getCallId());
            handler.removeCallbacks(timerTask);
            if (!isCallConnected) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {

    }

    @Override
    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
        // Marks the call connected, starts the timer on the time view, sends status 1 and turns
        // local audio on, which matches the mike icon starting selected. Then it starts order
        // tracking with the user and order ids.
        isCallConnected = true;
        startTimer(mTextTime);
        //通话开启
        presenter.updateOrderStatus(order.getOrderId(), 1);
        if (RongCallClient.getInstance() != null) {
            RongCallClient.getInstance().setEnableLocalAudio(true);
        }
        OrderTracker.getInstance().startTracking(LoginManager.getUserId(), order.getOrderId());
    }

    @Override
    public void onCallDisconnected(RongCallSession rongCallSession,
            RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        // Both the bus and the hub listener are released here, ahead of onDestroy, which repeats
        // both removals.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        CallLogReporter.report(callDisconnectedReason.getValue(), "", "onCallDisconnected", rongCallSession.getCallerUserId());
        CallListenerHub.getInstance().removeListener(this);
        OrderTracker.getInstance().stopTracking();
        // A network error sends the user to the home route. Any other reason sends status 2, the
        // same value as TYPE_CANCEL. Neither branch finishes the activity.
        if (callDisconnectedReason == RongCallCommon.CallDisconnectedReason.NETWORK_ERROR) {
            AppRouter.route(this, "yami://com.cybetra.yami/native?name=home&extra_jump_tab_home=0");
        } else {
            presenter.updateOrderStatus(order.getOrderId(), 2);
        }
    }

    @Override
    public void onRemoteUserRinging(String s) {

    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

    }

    @Override
    public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

    }

    @Override
    public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i,
            SurfaceView surfaceView) {

    }

    @Override
    public void onRemoteUserPublishVideoStream(String s, String s1, String s2,
            SurfaceView surfaceView) {

    }

    @Override
    public void onRemoteMicrophoneDisabled(String s, boolean b) {

    }

    @Override
    public void onRemoteCameraDisabled(String s, boolean b) {

    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

    }

    @Override
    public void onNetworkSendLost(int i, int i1) {
        // Reports a fixed code along with the callback name. The receive-lost variant below also
        // passes the user id string it was given.
        CallLogReporter.report(102, "", "onNetworkSendLost", "");
    }

    @Override
    public void onNetworkReceiveLost(String s, int i) {
        CallLogReporter.report(101, s, "onNetworkReceiveLost", "");
    }

    @Override
    public void onFirstRemoteVideoFrame(String s, int i, int i1) {

    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.layout_activity_match;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            // Stamps the resume time into the presenter; onDestroy stamps the time again on
            // teardown.
            presenter.recordTime(System.currentTimeMillis());
        }
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        EventTracker.trackPageView("detail_match_view_page", "进入一键速配详情页", "detail_match_page");
    }

    @OnClick({R.id.button_close, com.cyveno.littlesweet.R.id.ivBack,R.id.her_icon_avatar, R.id.ll_charge})
    public void onChargeViewClick(View view) {
        int id = view.getId();
        if (ClickUtils.isFastClick())
            return;
        switch (id) {
            case R.id.button_close:
            case com.cyveno.littlesweet.R.id.ivBack:
                onHangUpClick();
                break;
            case R.id.her_icon_avatar:
                showUserCard();
                break;
            case R.id.ll_charge:
                // The source label passed to the recharge dialog follows isMatchPage, the same as
                // in the tracking event below.
                RechargeDialogFragment dialogFragment = RechargeDialogFragment.Companion.newInstance(this, isMatchPage ? "match_page" : "message_order_lobby");
                dialogFragment.show(getSupportFragmentManager(), "");

                EventTracker.trackClick("recharge_detail_match_click",
                        "点击速配去充值", !isMatchPage ? "message_order_lobby" : "match_page","detail_match_page");
                break;
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter transition, reversed in finish().
        this.overridePendingTransition(R.anim.a_to_b_of_in, R.anim.a_to_b_of_out);

    }

    @Override
    protected void onDestroy() {
        // Removing the listener again is harmless after onCallDisconnected, and it also covers
        // screens destroyed without a disconnect.
        CallListenerHub.getInstance().removeListener(this);
        presenter.recordTime(System.currentTimeMillis());
        // Stops a repeating CallTimer so it does not keep posting after the activity is gone.
        handler.removeCallbacks(timerTask);
        ActivityCleaner.clear(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        headsetReceiver.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPriceSelected(int money) {
        presenter.selectPrice(money);
    }

    @Override
    public void showUserCard() {
        if (partnerCard == null) {
            return;
        }
        MatchUserCardDialogFragment fragment = MatchUserCardDialogFragment.newInstance(partnerCard);
        fragment.setFollowListener(() -> partnerCard.attentionStatus = 1);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean isMicEnabled() {
        return micEnabled;
    }

    @Override
    public void setMicEnabled(boolean enabled, String... args) {
        this.micEnabled = enabled;
    }

    public void begin() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        headsetReceiver = new HeadsetReceiver(mAudioManager);
        headsetReceiver.register(this);
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: it pauses the presenter, releases the wake lock and tracks the page
        // view with the source label.
        super.onPause();
        presenter.pause();
        if (wakeLock != null) {
            wakeLock.release();
        }

        EventTracker.trackPageView("detail_match_view_page", "进入一键速配详情页", isMatchPage ? "match_page" : "message_order_lobby", "detail_match_page");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserInfo callerUserInfo = CallNotificationHelper.parseUserInfo(this, intent);
        if (callerUserInfo != null && !TextUtils.isEmpty(callerUserInfo.getUserId())) {
            if (!TextUtils.equals(peerUserId, callerUserInfo.getUserId())) {
                finish();
                ChatNavigator.startChat(this, callerUserInfo.getName(), callerUserInfo.getUserId(), callerUserInfo.getPortraitUri().toString());
            }
        }
    }

    /**
     * A runnable that reposts itself: each run adds one second, shows hh:mm:ss, and schedules
     * itself again 1000 ms later until it is removed from the handler. For example, elapsedSeconds
     * of 3725 gives 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, so 01:02:05.
     */
    private class CallTimer implements Runnable {
        private TextView timeView;

        public CallTimer(TextView timeView) {
            this.timeView = timeView;
        }

        @Override
        public void run() {
            elapsedSeconds++;
            if (timeView != null) {
                timeView.setText(
                        String.format("%02d:%02d:%02d", elapsedSeconds / 3600, elapsedSeconds % 3600 / 60,
                                elapsedSeconds % 60));
            }
            handler.postDelayed(this, 1000);
        }
    }

    public static void start(Context context, MakeOrderBean order) {
        Intent intent = new Intent(context, MatchConversationActivity.class);
        intent.putExtra("match_order", order);
        // FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The logged-in user is always shown on the left. A customer sees themselves left and the
     * voice actor right; a voice actor sees the reverse.
     */
    private void bindUserInfo(MakeOrderBean order) {
        if (order == null) {
            return;
        }
        if (LoginManager.getUserId().equals(order.getCustomerId())) {
            mTextLeftName.setText(order.getCustomerNickname());
            mPortraitLeft.load(order.getCustomerAvatar(),
                    R.mipmap.icon_avatar_default,
                    R.mipmap.icon_avatar_default);

            mTextRightName.setText(order.getVoiceActorNickname());
            mPortraitRight.load(order.getVoiceActorAvatar(),
                    R.mipmap.icon_avatar_default,
                    R.mipmap.icon_avatar_default);
        } else {
            mTextLeftName.setText(order.getVoiceActorNickname());
            mPortraitLeft.load(order.getVoiceActorAvatar(),
                    R.mipmap.icon_avatar_default,
                    R.mipmap.icon_avatar_default);

            mTextRightName.setText(order.getCustomerNickname());
            mPortraitRight.load(order.getCustomerAvatar(),
                    R.mipmap.icon_avatar_default,
                    R.mipmap.icon_avatar_default);
        }
    }


    @Override
    public void showPrice(TryChatBean bean) {
        if (bean == null) {
            return;
        }
        tvPrice.setText(bean.getProductPrice() + "音符/分钟");
    }

    @Override
    public void onAudioLevelSend(String s) {

    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> hashMap) {

    }

    @Override
    public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType,
            SurfaceView surfaceView) {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {
        // Reports the numeric error code with the callback name.
        CallLogReporter.report(callErrorCode.getValue(), "", "onError", "");
    }


    @Override
    public void onPageStart() {

    }

    boolean isGlobalBanned = false;

    @Override
    public boolean checkGlobalBan(com.garrolia.pick.im.plugin.Plugin plugin) {
        isGlobalBanned = PreferenceStore.getInstance().getBoolean("LIVE_IS_GLOBE_BAN");
        if (isGlobalBanned) {
            ToastHelper.show("你已被全平台禁言~");
        }
        return !isGlobalBanned;
    }

    @Override
    public void moveToLast() {

    }

    @Override
    public ConversationMessage getLastMessage() {
        return null;
    }

    @Override
    public void onInputChanged(String content) {

    }

    @Override
    public void onKeyboardHide() {

    }

    @Override
    public PrivateChatAdapter getAdapter() {
        return null;
    }

    @Override
    public void onChatReady() {

    }

    @Override
    public void onMessageReceived(ConversationMessage message) {

    }

    @Override
    public void onMessageSent(ConversationMessage message) {

    }

    @Override
    public void onMessageAdded(ConversationMessage conversationMessage) {

    }

    @Override
    public void onMessageChanged(int what, ConversationMessage newMessage) {

    }

    @Override
    public void onMessageRemoved(ConversationMessage conversationMessage) {

    }

    @Override
    public void onMessageUpdated(boolean isDuplicate, ConversationMessage conversationMessage) {

    }

    @Override
    public void onMessagesLoaded(List<ConversationMessage> list) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onEmojiSelected(com.garrolia.pick.im.emoji.Emoji emoji) {

    }

    @Override
    public void sendPrompt(String content, int duration) {
        presenter.sendPrompt(content, duration);
    }

    @Override
    public void setPartnerCard(UserCardBean userCardBean) {
        this.partnerCard = userCardBean;
    }

    /**
     * Removes any earlier timer before posting the new one, so only one CallTimer repeats at a
     * time.
     */
    public void startTimer(TextView textView) {
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
        }
        timerTask = new CallTimer(textView);
        handler.post(timerTask);
    }

    @Subscriber(tag = "im_receive_message")
    public void receiveContentMessage(Message msg) {
        ConversationMessage conversationMessage = new ConversationMessage(msg);
        MessageEntity messageEntity = conversationMessage.getEntity();
        if ("SNATH_HALL".equals(messageEntity.getSendUser().getRemarkName())) {
            MakeOrderBean cancelOrder = JsonUtils.fromJson(messageEntity.getContent(), MakeOrderBean.class);
            if (cancelOrder != null) {
                if (TextUtils.equals(order.getOrderId(), cancelOrder.getOrderId())) {
                    // Finish hangs up any live session, shows the summary dialog at most once, and
                    // acknowledges the notify id even when the dialog was already shown.
                    if (cancelOrder.getType().intValue() == TYPE_FINISH) {
                        handler.removeCallbacks(timerTask);
                        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                        if (callSession != null && !isFinishing()) {
                            RongCallClient.getInstance().hangUpCall(callSession.getCallId());
                            handler.removeCallbacks(timerTask);
                        }
                        MatchFinishFragment finishFragment = MatchFinishFragment.newInstance(cancelOrder,
                                partnerCard,isMatchPage);
                        finishFragment.setOnClickListener(new MatchFinishClickListener(this, cancelOrder));
                        if (!isFinishing() && !finishDialogShown) {
                            finishFragment.show(getSupportFragmentManager(), "");
                            finishDialogShown = true;
                        }
                        presenter.confirmNotify(cancelOrder.getNotifyRequestId());
                    } else if (cancelOrder.getType().intValue() == TYPE_CHARGE) {
                        //开启充值图标
                        if (isMatchPage) {
                            mTextCharge.setVisibility(View.VISIBLE);
                        }
                        MessageEntity messageChargeEntity = new MessageEntity();
                        messageChargeEntity.setExtra(isMatchPage ? "1" : "2");
                        messageChargeEntity.setType(MessageType.TYPE_MATCH_CHARGE.getValue());
                        PickMessage chargeMessage = PickMessage.obtain(
                                JsonUtils.toJson(messageChargeEntity));
                        Message msgCharge = Message.obtain(peerUserId, Conversation.ConversationType.PRIVATE, chargeMessage);
                        presenter.insertMessage(msgCharge, true);

                    } else if (cancelOrder.getType().intValue() == TYPE_CANCEL) {
                        kb.b("订单被取消");
                        handler.removeCallbacks(timerTask);
                        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                        if (callSession != null && !isFinishing()) {
                            RongCallClient.getInstance().hangUpCall(callSession.getCallId());
                            handler.removeCallbacks(timerTask);
                        }
                        presenter.confirmNotify(cancelOrder.getNotifyRequestId());
                        finish();
                    }
                }
            }
        }
    }

    @Subscriber(tag = "update_gift_money")
    public void updateGiftMoney(String msg) {
        mTextCharge.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true)
    public void receiveCall(String msg) {
        if ("CALL_RECEIVE".equals(msg)) {

            presenter.onCallReceived();
        }
    }
}
