/*
 * Drives the audience-side overlay of a live room and serves as its view in the presenter
 * contract: it joins the room, binds the chat model, connects the media engine and draws every
 * gift, marquee, banner, contest and game element over the stream. Room data arrives in
 * onLiveInfoLoaded, which sets currentLiveInfo and roomId and starts the follow-up loads that many
 * handlers later depend on. Gift messages are split into a shared marquee queue, two banner lanes
 * and an animation queue; each item plays at once only when its queue was empty. Room swiping
 * walks localRoomIds and fills it from serverRoomIds. initView registers the event bus and
 * onDestroyView unregisters it and releases views, timers, web views and the heartbeat.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.google.gson.Gson;
import com.garrolia.pick.core.widget.radius.RadiusImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.quatatec.lib_component_canvas.ui.billiardsWebview.BridgeWebView;
import com.quatatec.lib_component_canvas.ui.billiardsWebview.H5GameDelegate;
import com.quatatec.lib_component_canvas.ui.billiardsWebview.MainJavaScriptInterface;
import com.quatatec.lib_component_common.im.BaseBean;
import com.quatatec.lib_component_common.im.ChatRoomMessageType;
import com.quatatec.lib_component_common.im.MessageGiftAnimationBean;
import com.quatatec.lib_component_common.im.MessageGiftBannerBean;
import com.quatatec.lib_component_common.im.MessageGiftBean;
import com.quatatec.lib_component_common.im.MessageGiftMarqueeBean;
import com.quatatec.lib_component_common.im.MessageWelcomeBean;
import com.quatatec.mediaEngine.MediaEngine;
import com.quatatec.mediaEngine.bean.MediaInfo;
import com.quatatec.plus.statistic.chat.ChatSender;
import com.quatatec.plus.statistic.chatroom.ChatRoomListener;
import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;
import com.quatatec.plus.statistic.contract.LiveRoomContract;
import com.quatatec.plus.statistic.image.ImageOptions;
import com.quatatec.plus.statistic.media.MediaInfoFactory;
import com.quatatec.plus.statistic.message.BalloonContract;
import com.quatatec.plus.statistic.message.ChatInputContract;
import com.quatatec.plus.statistic.notice.NoticeManager;
import com.quatatec.plus.statistic.presenter.AudiencePresenter;
import com.quatatec.plus.statistic.tools.GiftFileType;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.tools.ToastHelper;
import com.quatatec.plus.statistic.util.EventBusHelper;
import com.quatatec.plus.statistic.util.SpUtil;
import com.quatatec.plus.statistic.util.ToastUtil;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.emq.model.FlowerChangeMQMessage;
import com.cybetra.yami.common.emq.model.GlobalPlanePmdBean;
import com.cybetra.yami.common.events.UserCardEvent;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DisplayUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LiveRoomCache;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.NSMap;
import com.cybetra.yami.common.utils.RxTimer;
import com.cybetra.yami.common.utils.SpHelper;
import com.cybetra.yami.common.utils.TimeUtil;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.common.xh5.widget.NoTouchWebView;
import com.cybetra.yami.ui.chatroom.model.BackgroundBean;
import com.cybetra.yami.ui.chatroom.model.FlowerSwitchBean;
import com.cybetra.yami.ui.chatroom.view.fragment.LanternImageDialogFragment;
import com.cybetra.yami.ui.chatroom.view.fragment.WaterFlowerGameFragment;
import com.cybetra.yami.ui.chatroom.view.view.CarView;
import com.cybetra.yami.ui.chatroom.view.view.UserGuideGiftView;
import com.cybetra.yami.ui.chatroom.view.view.UserGuideHotWordView;
import com.cybetra.yami.ui.home.bean.RoomViewPageBean;
import com.cybetra.yami.ui.home.hotchat.PrivateChatFragment;
import com.cybetra.yami.ui.home.widget.GiftPmdBroadCastView;
import com.cybetra.yami.ui.home.widget.redpackage.RedPackageMarqueeView;
import com.cybetra.yami.ui.home.widget.redpackage.WaterPrizeMarqueeView;
import com.cybetra.yami.ui.home.widget.redpackage.WeddingPlaneMarqueeView;
import com.cybetra.yami.ui.home.widget.redpackage.XtgMarqueeView;
import com.cybetra.yami.ui.live.fragment.dialog.GetMedalDialogFragment;
import com.cybetra.yami.ui.live.fragment.dialog.LiveUserCardDialogFragment;
import com.cybetra.yami.ui.live.fragment.dialog.LiveUserRankingDialogFragment;
import com.cybetra.yami.ui.live.fragment.dialog.UserTaskRoomDialogFragment;
import com.cybetra.yami.ui.live.im.messagebean.MessageFansUpgradeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageFlowerPrizeNoticeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageGiftRedPacketBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageGuessGame;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkInvestResultBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkResultBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkValueBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageXtgPmdNoticeBean;
import com.cybetra.yami.ui.live.im.messageview.MessageNobleWelcomeView;
import com.cybetra.yami.ui.live.im.utils.ChatRoomExitHelper;
import com.cybetra.yami.ui.live.im.utils.GiftMessageQueue;
import com.cybetra.yami.ui.live.im.utils.ImMessageSender;
import com.cybetra.yami.ui.live.im.utils.MedalHelper;
import com.cybetra.yami.ui.live.im.view.ChatRoomBalloonView;
import com.cybetra.yami.ui.live.im.view.NewMessageView;
import com.cybetra.yami.ui.live.model.BiSaiHuoliMQBean;
import com.cybetra.yami.ui.live.model.BiSaiWinMQBean;
import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.CurrentMedalInfo;
import com.cybetra.yami.ui.live.model.DailyTaskBean;
import com.cybetra.yami.ui.live.model.DailyTaskResultBean;
import com.cybetra.yami.ui.live.model.GiftSendBean;
import com.cybetra.yami.ui.live.model.HotContestsConfigBean;
import com.cybetra.yami.ui.live.model.LiveAdvertisingBean;
import com.cybetra.yami.ui.live.model.LiveGameLaunchBean;
import com.cybetra.yami.ui.live.model.LiveGameStartMQBean;
import com.cybetra.yami.ui.live.model.LiveGameSwitchMQBean;
import com.cybetra.yami.ui.live.model.LiveHotWordsBean;
import com.cybetra.yami.ui.live.model.LiveHourRankResultMQBean;
import com.cybetra.yami.ui.live.model.LiveRankMQBean;
import com.cybetra.yami.ui.live.model.LiveRankPhotosBean;
import com.cybetra.yami.ui.live.model.LiveUserCardBean;
import com.cybetra.yami.ui.live.model.PkStateBean;
import com.cybetra.yami.ui.live.model.RoomBoxGiftBean;
import com.cybetra.yami.ui.live.model.ScreenShareBuilder;
import com.cybetra.yami.ui.live.model.SelectSendUserGiftBean;
import com.cybetra.yami.ui.live.model.WaitReceiveRedpInfoBean;
import com.cybetra.yami.ui.live.model.XingGuanBannerBean;
import com.cybetra.yami.ui.live.module.bubble.BubblePanelView;
import com.cybetra.yami.ui.live.module.guidefans.GuideFansPresenter;
import com.cybetra.yami.ui.live.module.guidefans.GuideFansView;
import com.cybetra.yami.ui.live.utils.GiftBannerHelper;
import com.cybetra.yami.ui.live.utils.LiveAnimatorUtil;
import com.cybetra.yami.ui.live.utils.LiveCacheHelper;
import com.cybetra.yami.ui.live.utils.LiveScreenUtils;
import com.cybetra.yami.ui.live.utils.OperateMemberInfo;
import com.cybetra.yami.ui.live.utils.PopupHelper;
import com.cybetra.yami.ui.live.utils.SvgaGiftPlayer;
import com.cybetra.yami.ui.live.utils.VoiceGiftUtil;
import com.cybetra.yami.ui.live.utils.db.GiftMessageRecord;
import com.cybetra.yami.ui.live.utils.transparentvideo.MxVideoView;
import com.cybetra.yami.ui.live.view.BanLivePopupView;
import com.cybetra.yami.ui.live.view.BanVolPopupView;
import com.cybetra.yami.ui.live.view.ChangeGiftModePopupView;
import com.cybetra.yami.ui.live.view.StartLiveActivity;
import com.cybetra.yami.ui.live.view.activity.AudienceActivity;
import com.cybetra.yami.ui.live.view.activity.SendRedPackageActivity;
import com.cybetra.yami.ui.live.view.livegame.LiveGameInviteStateDialogFragment;
import com.cybetra.yami.ui.live.view.livegame.LiveGameListDialogFragment;
import com.cybetra.yami.ui.live.view.livegame.LiveGameReceiveDialogFragment;
import com.cybetra.yami.ui.live.view.livegame.LiveGameResultDialogFragment;
import com.cybetra.yami.ui.live.widget.BannerPageView;
import com.cybetra.yami.ui.live.widget.CustomViewSwitcher;
import com.cybetra.yami.ui.live.widget.GameBannerPageView;
import com.cybetra.yami.ui.live.widget.GiftHfLayout;
import com.cybetra.yami.ui.live.widget.LiveAnchorInformation;
import com.cybetra.yami.ui.live.widget.LiveInputView;
import com.cybetra.yami.ui.live.widget.RedPackageView;
import com.cybetra.yami.ui.live.widget.SlideMenu;
import com.cybetra.yami.ui.live.widget.VipUpgradeBanner;
import com.cybetra.yami.ui.live.widget.pk.PkResultAnimeFragment;
import com.cybetra.yami.ui.live.widget.pk.PkStateContract;
import com.cybetra.yami.ui.live.widget.pk.PkStateView;
import com.cybetra.yami.ui.live.widget.pk.PkTopicManager;
import com.cybetra.yami.ui.user.activity.DressUpMainActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.bean.DisplayFirstCharge;
import com.cybetra.yami.ui.user.bean.FirstChargeBonus;
import com.cybetra.yami.ui.user.bean.MyDressListBean;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.RequestTagManager;
import com.cybetra.yami.ui.user.utils.ServerTimeUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Message;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AudienceFragment extends BaseFragment<AudiencePresenter>
    implements LiveRoomContract.AudienceView, PkStateContract, GuideFansView, GiftPluginFragment.OnGiftSendListener, H5GameDelegate {
    private static final int DEFAULT_VALUE=1;
    /**
     * Static, so it is shared by every instance. onNetReOpen measures the time since this value to
     * decide whether to rejoin, then resets it to 0; openGiftPlugin also resets it. If it is still
     * 0 at reopen, the elapsed time equals the current epoch millis, which is far above 30000, so
     * the saved params are cleared.
     */
    public static long disconnectTimeMillis;
    /**
     * Static list of room parameters. onNetReOpen hands it to presenter.rejoinRooms when the
     * connection comes back within 30 s, and clears it otherwise.
     */
    public static List<Map<String, String>> reconnectRoomParams = new ArrayList<>();
    /**
     * Set when the H5 game page reports "gameReady". Together with pendingJoinGame it lets the
     * ready callback and start event 3 arrive in either order, so joinGame runs once both have
     * happened.
     */
    private boolean gameReadyReceived;
    /**
     * True when start event 3 arrived before the page was ready; handlerGameH5CallBack then calls
     * joinGame for a user of type 1.
     */
    private boolean pendingJoinGame;
    /**
     * Replaced with a fresh bean on each onLiveInfoLoaded, so task flags reset per room.
     * onDailyTaskResult marks tasks done, and reports are skipped for done tasks. It stays null
     * until the first room info arrives.
     */
    private DailyTaskBean dailyTaskBean;
    /**
     * Layout params of the message list, read again in onLiveInfoLoaded and liveGameStartOrFinish.
     * leaveRoom changes them without reading them again, so it relies on one of those having run
     * first.
     */
    RelativeLayout.LayoutParams messageListParams;
    private PrivateChatFragment privateChatFragment;
    private RelativeLayout.LayoutParams webViewParams;
    /**
     * Subscription of the 120-second heartbeat started in initData; it is disposed in
     * onDestroyView.
     */
    private Disposable heartbeatDisposable;
    /**
     * Welcome templates from onWelcomeWordsLoaded. sendWelcomeMessage replaces "{}" in a random
     * entry with a nickname. An empty or null result leaves the previous list in place.
     */
    private List<String> lanternImageList;
    /**
     * Gift animation passed in the arguments or built by buildGiftAnimation. onLiveInfoLoaded
     * plays it once when the target matches the room, then sets it to null.
     */
    MessageGiftAnimationBean roomGiftInfo;
    /**
     * Red-package marquee from the arguments. sendRoomRedPackage sends it only when bonusType is 1
     * and then clears it, so it is sent at most once.
     */
    MessageRedPackageMarqueeBean roomRedPackageInfo;
    /**
     * Status string from onDisplayFirstCharge, handed to each new gift plugin.
     */
    private String firstRechargeStatus;
    /**
     * Set at guide step 0. dismissGiftPlugin clears it and returns false once, so the first
     * dismissal during the guide reports the plugin as not hidden.
     */
    private boolean guideTopicShown;
    /**
     * Set at guide step 0 and used by the next openGiftPlugin call, which passes it to the plugin
     * and clears it.
     */
    private boolean guideGiftPending;
    RxTimer firstRechargeTimer;
    FirstRechargeFragmentDialog firstRechargeDialog;
    private GuideFansPresenter guideFansPresenter;
    /**
     * Countdown shown in the floating flower entry. startFlowerCountDown and cancelCountDownTimers
     * cancel it before replacing or clearing it.
     */
    CountDownTimer flowerCountDownTimer;
    private CountDownTimer bisaiCountDownTimer;
    private WaterFlowerGameFragment waterFlowerGameFragment;
    ObjectAnimator floatFlowerShowAnimator;
    private ObjectAnimator floatFlowerHideAnimator;
    ObjectAnimator bisaiShowAnimator;
    ObjectAnimator bisaiHideAnimator;
    ObjectAnimator bisaiMarqueeHideAnimator;
    private ObjectAnimator bisaiMarqueeScrollAnimator;
    ObjectAnimator bisaiMarqueeShowAnimator;
    @BindView(R.id.anchorTouch)
    View anchorTouch;
    /**
     * Both marquee sizes are 130 dp, set in initView before the contest animators are built from
     * them.
     */
    private int marqueeWidth;
    int marqueeOffset;
    boolean clickEnabled;
    private ObjectAnimator hourRankShowAnimator;
    ObjectAnimator hourRankHideAnimator;
    @BindView(R.id.flTopic)
    FrameLayout flTopic;
    /**
     * Current contest config from onHotContestsConfig. Win notices are accepted only when their
     * biz code matches this config. refreshBisaiApi reads it without a null check, so it expects a
     * config to have loaded.
     */
    HotContestsConfigBean hotContestsConfig;
    @BindView(R.id.game_banner)
    GameBannerPageView game_banner;
    @BindView(R.id.frame_anim1)
    GiftHfLayout giftFrameLayout1;
    @BindView(R.id.frame_anim2)
    GiftHfLayout giftFrameLayout2;
    /**
     * While true, bisaiHuoliWinFrommq leaves new win notices in bisaiWinQueue instead of starting
     * the marquee.
     */
    boolean bisaiResultShown;
    @BindView(R.id.iv_live_background)
    ImageView ivLiveBackground;
    @BindView(R.id.iv_svgbg)
    ImageView iv_svgbg;
    boolean unusedSwitch;
    /**
     * Set to twice the number of win notices received so far; for example, 3 notices give 6.
     */
    int bisaiRoundCount;
    @BindView(R.id.layout_container)
    FrameLayout layout_container;
    @BindView(R.id.line_bottomgift)
    LinearLayout line_bottomgift;
    @BindView(R.id.bpv_banner)
    BannerPageView mBpvBanner;
    @BindView(R.id.mWebView)
    BridgeWebView mBridgeWebView;
    @BindView(R.id.view_vCar)
    CarView mCarView;
    @BindView(R.id.information_broadcast_view)
    GiftPmdBroadCastView mInformationBroadCastView;
    @BindView(R.id.live_input)
    LiveInputView mInputView;
    @BindView(com.cyveno.littlesweet.R.id.iv_avatar)
    RadiusImageView mIvAvatar;
    @BindView(R.id.iv_box_gift)
    ImageView mIvBoxGift;
    @BindView(R.id.iv_close_bisai)
    ImageView mIvCloseBisai;
    @BindView(R.id.iv_close_flower)
    ImageView mIvCloseFlower;
    @BindView(R.id.iv_float_bisai)
    ImageView mIvFloatBisai;
    @BindView(R.id.iv_tap)
    ImageView mIvTap;
    @BindView(R.id.view_LiveAnchor)
    LiveAnchorInformation mLiveAnchorInformation;
    @BindView(R.id.ll_bisai_marquee)
    RelativeLayout mLlBisaiMarquee;
    @BindView(R.id.ll_bisai_text)
    LinearLayout mLlBisaiText;
    @BindView(R.id.rl_hour_rank)
    RelativeLayout mLlHourRank;
    @BindView(R.id.rp_red_pack_view)
    RedPackageView mRedpView;
    @BindView(R.id.rl_bisai)
    RelativeLayout mRlBisai;
    @BindView(R.id.rl_float_flower)
    RelativeLayout mRlFloatFlower;
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.svg)
    SVGAImageView mSVGAImageView;
    @BindView(R.id.sm_menu)
    SlideMenu mSmMenu;
    @BindView(R.id.svga_live_background)
    SVGAImageView mSvgaLiveBackground;
    @BindView(R.id.svga_web)
    NoTouchWebView mSvgaWebView;
    @BindView(R.id.tv_bisai_countDown)
    TextView mTvBisaiCount;
    @BindView(R.id.tv_countDown)
    TextView mTvCountDown;
    @BindView(R.id.tv_hour_rank_num)
    TextView mTvHourRankNum;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.video_surface_view)
    MxVideoView mVideoSurfaceView;
    @BindView(R.id.view_bisai_bg)
    View mViewBisaiBg;
    @BindView(R.id.view_bisai_text)
    TextView mViewBisaiText;
    @BindView(R.id.view_guide_gift)
    UserGuideGiftView mViewGuide;
    @BindView(R.id.view_guide_hot_word)
    UserGuideHotWordView mViewGuideHotWord;
    @BindView(R.id.view_pk)
    PkStateView mViewPk;
    @BindView(R.id.view_switcher)
    CustomViewSwitcher mViewSwitcher;
    @BindView(R.id.view_water_prize_marquee)
    WaterPrizeMarqueeView mWaterPrizeMarqueeView;
    @BindView(R.id.view_wedding_plane_marquee)
    WeddingPlaneMarqueeView mWeddingPlaneMarqueeView;
    @BindView(R.id.view_xtg_marquee)
    XtgMarqueeView mXtgMarqueeView;
    /**
     * Card dialog from onUserCardLoaded; the "HIDE_LIVE_USER_DIALIG" event sets it to null.
     */
    LiveUserCardDialogFragment liveUserCardDialog;
    @BindView(R.id.rel_svg)
    RelativeLayout rel_svg;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    LiveChatRoomModel imChatModel;
    /**
     * Flower permission from onFlowerSwitch. Only a value of 1 lets updateFlowerChange show the
     * floating flower countdown.
     */
    private int flowerPermission;
    private GiftPluginFragment giftPluginFragment;
    @BindView(R.id.tv_gei)
    TextView tv_gei;
    @BindView(R.id.tv_giftname)
    TextView tv_giftname;
    @BindView(R.id.tv_receiver)
    TextView tv_receiver;
    @BindView(R.id.tv_sender)
    TextView tv_sender;
    @BindView(R.id.tv_songle)
    TextView tv_songle;
    /**
     * Current room id. It starts from the "live_room_id" argument and is replaced in
     * onLiveInfoLoaded by the loaded room. Most gift and marquee filters compare message targets
     * against it.
     */
    String roomId;
    long lastClickTime;
    private VoiceGiftUtil voiceGiftUtil;
    @BindView(R.id.viewVipUpgradeBanner)
    VipUpgradeBanner viewVipUpgradeBanner;
    @BindView(R.id.view_balloon)
    ChatRoomBalloonView view_balloon;
    @BindView(R.id.view_red_package_marquee)
    RedPackageMarqueeView view_red_package_marquee;
    CurrentLiveInfoBean currentLiveInfo;
    /**
     * Game switch from the presenter or a switch message. onShare action 5 refuses to open the
     * game list while it is 0.
     */
    private int gameSwitch;
    private LiveGameInviteStateDialogFragment liveGameInviteDialog;
    private LiveGameReceiveDialogFragment liveGameReceiveDialog;
    /**
     * Target of the next gift plugin. fillSelectSendUserGift points it at the anchor, and
     * onUserCardClick points it at a card's user.
     */
    private SelectSendUserGiftBean selectSendUserGift = new SelectSendUserGiftBean();
    /**
     * One queue shared by the gift, red-package, water-prize, wedding-plane and XTG marquee views.
     * An item is shown at once only if the queue was empty when it arrived; otherwise it waits.
     * All five views report the end of playback through marqueeAnimListener.
     */
    LinkedList<Object> marqueeQueue = new LinkedList<>();
    /**
     * First of two banner lanes. Each lane's head is the banner its GiftHfLayout is playing, and
     * showGiftBanner balances new banners between the lanes.
     */
    private LinkedList<MessageGiftBannerBean> bannerQueueFirst = new LinkedList<>();
    private LinkedList<MessageGiftBannerBean> bannerQueueSecond = new LinkedList<>();
    /**
     * Pending full-screen gift animations. A gift with giftNum n is added n times, and
     * playNextGiftAnimation reads the head.
     */
    LinkedList<MessageGiftAnimationBean> giftAnimationQueue = new LinkedList<>();
    /**
     * Candidate room ids from the server that are not yet in localRoomIds. Swiping past either end
     * of localRoomIds takes the next one from the front of this list.
     */
    private ArrayList<String> serverRoomIds = new ArrayList<>();
    /**
     * Ordered list of rooms the user swipes through, with roomId somewhere inside it. Every change
     * is posted as "live_local_cache_change".
     */
    private ArrayList<String> localRoomIds = new ArrayList<>();
    /**
     * True unless initView adopted a cached room list. onRoomIdsLoaded merges differently in each
     * case and then sets it back to true.
     */
    private boolean localCacheEmpty = true;
    String recordRankFragmentTag = "RECORD_RANK_FRAGMENT_TAG";
    String bisaiPeriod = "";
    String bisaiCompetitionPeriod = "";
    /**
     * Listener objects that hold a reference to this fragment; marqueeAnimListener is shared by
     * all five marquee views.
     */
    private Animator.AnimatorListener bisaiAnimatorListener = new BisaiScrollAnimatorListener(this);
    GiftPmdBroadCastView.OnEndAnimListener marqueeAnimListener = new MarqueeEndAnimListener(this);
    Random random = new Random();
    /**
     * Runs on the main looper. releaseAndInit posts what=1 to it with a 500 ms delay, the
     * hour-rank hide is posted here, and onDestroyView removes every pending message.
     */
    Handler handler = new AudienceHandler(this, Looper.getMainLooper());
    /**
     * Result of the last dismissal: true when the plugin was absent or already invisible.
     */
    boolean giftPluginHidden = true;
    ChatRoomListener imListener = new AudienceChatRoomListener(this);
    /**
     * Biz code of the previous contest config. onHotContestsConfig compares against it to start
     * the hide animator when a qualifying contest replaces a different one.
     */
    private String bisaiBizCode = "";
    /**
     * Win notices not yet shown in the marquee; bisaiWinHistory keeps every accepted notice.
     */
    List<Object> bisaiWinQueue = new ArrayList<>();
    List<Object> bisaiWinHistory = new ArrayList<>();
    
    /**
     * Casts the context, so the host must be an AudienceActivity.
     */
    final void notifyActivityState(int liveManageLevel) {
        ((AudienceActivity) context).setManageLevel(liveManageLevel);
    }

    /**
     * Cancels the running timer first so two timers never tick the same text. The value is in
     * seconds: 90 gives a 90000 ms timer ticking each second. CountDownTimer finishes at once when
     * the time is zero or negative.
     */
    private void startFlowerCountDown(int secondsRemaining) {
        if (flowerCountDownTimer != null) {
            flowerCountDownTimer.cancel();
        }
        flowerCountDownTimer = new FlowerCountDownTimer(this, secondsRemaining * 1000, 1000L).start();
    }

    /**
     * Both preference keys end in the customer id, so counts are kept per account. A timer is
     * armed only if the dialog has not been flagged as shown this time and has been shown fewer
     * than 2 times; the callback receives the current count.
     */
    private void showFirstRechargeDialogIfNeeded() {
        int count = SpUtil.getInt("FIRST_RECHARGE_DIALOG_SHOW_COUNT" + LoginManager.getCustomerId(), 0);
        if (!SpUtil.getBoolean("FIRST_RECHARGE_DIALOG_SHOWED_THIS_TIME" + LoginManager.getCustomerId(), false) && count < 2) {
            firstRechargeTimer = new RxTimer();
            firstRechargeTimer.start(30L, new FirstRechargeTimerCallback(this, count));
        }
    }

    /**
     * The presenter is created lazily, so this works before any other fan-guide call.
     */
    private void showGuideFansDialog() {
        getGuideFansPresenter().showGuideDialog();
    }

    /**
     * Wires the chat model to the message list, input, balloon, welcome and unread-count views,
     * and gives it the presenter and this view. It also creates voiceGiftUtil, which
     * bindViewListeners needs, so this must run before that method. The input view gets the
     * activity's decor view only when it was bound.
     */
    private void initChatModules() {
        imChatModel = new LiveChatRoomModel(context, imListener);
        imChatModel.bindViews((NewMessageView) mView.findViewById(R.id.view_message_number), (MessageNobleWelcomeView) mView.findViewById(R.id.view_noble_welcome), mRvMessageList, (ChatInputContract.InputView) mView.findViewById(R.id.live_input), (BalloonContract) mView.findViewById(R.id.view_balloon));
        imChatModel.setAnchorInformation(mLiveAnchorInformation);
        mLiveAnchorInformation.setImChatModelContract(mInformationBroadCastView, imChatModel);
        imChatModel.setRedPackageView(mRedpView);
        imChatModel.setPresenter(presenter);
        imChatModel.setContractView(this);
        view_balloon.setFragmentManager(getChildFragmentManager());
        LiveInputView liveInputView = mInputView;
        if (liveInputView != null) {
            liveInputView.setFragmentManager(getChildFragmentManager());
            mInputView.setDecorView(((FragmentActivity) this.context).getWindow().getDecorView());
        }
        voiceGiftUtil = new VoiceGiftUtil(this.context, mSVGAImageView, mSvgaWebView, mVideoSurfaceView);
    }

    /**
     * Clears the background to transparent and calls setAllowUniversalAccessFromFileURLs(true)
     * through reflection. Any reflection error is printed and the bundled asset page loads anyway.
     */
    private void loadSvgaWebView() {
        mSvgaWebView.setBackgroundColor(0);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method setAllowUniversalAccessFromFileURLs = mSvgaWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (setAllowUniversalAccessFromFileURLs != null) {
                    setAllowUniversalAccessFromFileURLs.invoke(mSvgaWebView.getSettings(), new Object[]{true});
                }
            }
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
        }
        mSvgaWebView.loadUrl("file:///android_asset/webSvga/index.html");
    }

    /**
     * Ticks every 120 seconds. onBackpressureDrop discards ticks that arrive while the consumer is
     * still busy, and observeOn delivers to the main thread so the consumer can touch views.
     */
    private void startHeartbeatTimer() {
        heartbeatDisposable = Flowable.interval(120L, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(new HeartbeatConsumer(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_layer;
    }

    /**
     * Called at the end of initView. The same marqueeAnimListener is given to all five marquee
     * views because they share marqueeQueue.
     */
    private void bindViewListeners() {
        game_banner.setShowListener(new GameBannerShowListener(this));
        mRedpView.setRedPListener(new RedPackageListener(this), this);
        anchorTouch.setOnClickListener(new AnchorTouchClickListener(this));
        mBpvBanner.setOnImageClickListener(new BannerImageClickListener(this));
        mInformationBroadCastView.setOnEndAnimListener(marqueeAnimListener);
        view_red_package_marquee.setMarqueeAnimListener(marqueeAnimListener);
        mWaterPrizeMarqueeView.setMarqueeAnimListener(marqueeAnimListener);
        mXtgMarqueeView.setMarqueeAnimListener(marqueeAnimListener);
        mWeddingPlaneMarqueeView.setMarqueeAnimListener(marqueeAnimListener);
        mWaterPrizeMarqueeView.setOnClickListener(new WaterPrizeClickListener(this));
        mCarView.setBigGiftListener(new CarBigGiftListener(this));
        voiceGiftUtil.setListener(new VoiceGiftListener(this));
        mRlFloatFlower.setOnClickListener(new FloatFlowerClickListener(this));
        mIvCloseFlower.setOnClickListener(new CloseFlowerClickListener(this));
    }

    /**
     * Falls back to a fixed title when no room info has loaded. The dialog opens with mode 1 for
     * the current roomId.
     */
    final void showWaterFlowerGame() {
        CurrentLiveInfoBean liveInfo = currentLiveInfo;
        String title = liveInfo != null ? liveInfo.roomTitle : "直播间";
        waterFlowerGameFragment = WaterFlowerGameFragment.newInstance(roomId, title, 1);
        waterFlowerGameFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Plays the head of giftAnimationQueue, so the queue must not be empty or getFirst throws. Box
     * gifts play without the bottom text row and hide its background. Other gifts show the row,
     * fill in sender, receiver and gift name, and resize the background to fit.
     */
    final void playNextGiftAnimation() {
        if (giftAnimationQueue.getFirst().isBoxGift) {
            this.iv_svgbg.setVisibility(View.GONE);
            voiceGiftUtil.getPlayer(1).play(rel_svg, null, giftAnimationQueue.getFirst().getQualityAnimateUrl());
        } else {
            ImageView svgBackground = this.iv_svgbg;
            if (svgBackground != null) {
                svgBackground.setVisibility(View.VISIBLE);
            }
            voiceGiftUtil.getPlayer(1).play(rel_svg, line_bottomgift, giftAnimationQueue.getFirst().getQualityAnimateUrl());
            if (giftAnimationQueue.getFirst() != null) {
                TextView senderView = this.tv_sender;
                if (senderView != null) {
                    senderView.setText(giftAnimationQueue.getFirst().sendNickName);
                }
                TextView receiverView = this.tv_receiver;
                if (receiverView != null) {
                    receiverView.setText(giftAnimationQueue.getFirst().receiveNickName);
                }
                TextView giftNameView = this.tv_giftname;
                if (giftNameView != null) {
                    giftNameView.setText(giftAnimationQueue.getFirst().giftName);
                }
                resizeGiftBanner();
            }
        }
    }

    /**
     * Detaches the shared listener from the previous scroll animator so it fires only for the new
     * one. Duration is 500 ms per character, so 12 characters scroll for 6000 ms, from
     * -marqueeWidth to marqueeOffset + 50.
     */
    final void startBisaiTextScroll() {
        ObjectAnimator animator = bisaiMarqueeScrollAnimator;
        if (animator != null) {
            animator.removeListener(bisaiAnimatorListener);
        }
        TextView bisaiTextView = this.mViewBisaiText;
        if (bisaiTextView != null) {
            long duration = bisaiTextView.getText().length() * 500;
            bisaiMarqueeScrollAnimator = ObjectAnimator.ofInt(mLlBisaiText, "scrollX", new int[]{-marqueeWidth, marqueeOffset + 50}).setDuration(duration);
            bisaiMarqueeScrollAnimator.addListener(bisaiAnimatorListener);
            bisaiMarqueeScrollAnimator.start();
        }
    }

    /**
     * Cancels the flower and contest animators. The three marquee animators also lose their
     * listeners, so no end callback runs after the views are gone.
     */
    final void cancelAllAnimators() {
        ObjectAnimator animator = bisaiShowAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ObjectAnimator animator1 = floatFlowerHideAnimator;
        if (animator1 != null) {
            animator1.cancel();
        }
        ObjectAnimator animator2 = floatFlowerShowAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        ObjectAnimator animator3 = bisaiHideAnimator;
        if (animator3 != null) {
            animator3.cancel();
        }
        ObjectAnimator animator4 = bisaiMarqueeHideAnimator;
        if (animator4 != null) {
            animator4.cancel();
            bisaiMarqueeHideAnimator.removeAllListeners();
            bisaiMarqueeHideAnimator.removeAllUpdateListeners();
        }
        ObjectAnimator animator5 = bisaiMarqueeScrollAnimator;
        if (animator5 != null) {
            animator5.cancel();
            bisaiMarqueeScrollAnimator.removeAllListeners();
            bisaiMarqueeScrollAnimator.removeAllUpdateListeners();
        }
        ObjectAnimator animator6 = this.bisaiMarqueeShowAnimator;
        if (animator6 != null) {
            animator6.cancel();
            this.bisaiMarqueeShowAnimator.removeAllListeners();
            this.bisaiMarqueeShowAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * Sets both fields to null after cancelling, so later checks see no running timer.
     */
    final void cancelCountDownTimers() {
        CountDownTimer timer = bisaiCountDownTimer;
        if (timer != null) {
            timer.cancel();
            bisaiCountDownTimer = null;
        }
        CountDownTimer timer1 = flowerCountDownTimer;
        if (timer1 != null) {
            timer1.cancel();
            flowerCountDownTimer = null;
        }
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public MessageRedPackageMarqueeBean getRoomRedPackageInfo() {
        return this.roomRedPackageInfo;
    }

    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void onFragmentInvisible() {
    }

    @Override
    public void onFragmentFirstVisible() {
    }

    /**
     * The bonus comes back through onFirstChargeBonus, which opens the dialog.
     */
    @Override
    public void onFirstRechargeClick() {
        presenter.requestFirstChargeBonus();
    }

    /**
     * An empty customer id means no login, so no request is made; results arrive in
     * onMyBubblesLoaded.
     */
    @Override
    public void loadMyBubbles() {
        if (!TextUtils.isEmpty(LoginManager.getCustomerId())) {
            presenter.requestMyBubbles("LIVEROOM", 1);
        }
    }

    /**
     * Ends the game before acting. A closeType of 1 minimizes the room; any other value posts
     * ON_CLOSE_LIVE for the current room. Gravity 17 is Gravity.CENTER.
     */
    public void showCloseLiveConfirm(final int closeType) {
        PromptDialog.with(this.context).setCancelable(true).setContent("游戏中不可最小化房间，确认继续将结束本局游戏", R.color.color_262626, R.dimen.dimen_16sp).setContentGravity(17).setConfirmStyle(R.dimen.dimen_16sp, R.color.color_FF5D00, R.color.white).setConfirmButton("确认", (dialog, which) -> {
            presenter.finishLiveGame(roomId);
            if (closeType == 1) {
                ((AudienceActivity) context).minimizeRoom();
            } else {
                EventBusHelper.post("ON_CLOSE_LIVE", currentLiveInfo.roomId);
            }
            dialog.dismiss();
        }).setCancelStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF).setCancelButton("取消", (dialog, which) -> dialog.dismiss()).create().showDialog();
    }

    /**
     * Handles global gift marquees from the message bus. Ones whose roomId equals this room are
     * ignored, and the rest join marqueeQueue.
     */
    @Subscriber(tag = "MessageGlobalGiftPmdBean")
    public void MessageGlobalGiftPmdMQBean(MessageGiftMarqueeBean marqueeBean) {
        if (marqueeBean != null && !ObjectsCompat.equals(marqueeBean.roomId, roomId)) {
            enqueueGiftMarquee(marqueeBean);
        }
    }

    /**
     * Sends the fan club to the currently selected gift target.
     */
    @Override
    public void onBecomeFanClick() {
        getGuideFansPresenter().setGiftTarget(this.selectSendUserGift);
        getGuideFansPresenter().openFansClub();
        EventTracker.track("become_fan_button_click", "成为粉丝按钮点击", this.sourcePage, "live_room_page");
    }

    /**
     * Registers for events first, then loads room state and reads the arguments. A non-empty
     * cached room list replaces localRoomIds, and the media engine's current room is saved as the
     * previous one. If the engine is on a different room, it leaves that room (mode 0 is a live
     * room, otherwise a voice room) and the channel. Chat modules must exist before the live info
     * loads and before listeners bind.
     */
    @Override
    public void initView() {
        marqueeWidth = DisplayUtils.dp2px(130);
        marqueeOffset = DisplayUtils.dp2px(130);
        EventBus.getDefault().register(this);
        EventBusHelper.post("ON_HAND_MUTE_STREAM_VOICE", false);
        mViewPk.reset();
        presenter.attachView(this);
        presenter.initRoomState();
        presenter.loadWelcomeWords();
        presenter.loadUserTaskConfig(1);
        if (getArguments() != null) {
            roomId = getArguments().getString("live_room_id", "");
            ArrayList<String> localRoomIds = LiveRoomCache.getInstance().getLocalRoomIds();
            if (localRoomIds != null && localRoomIds.size() > 0) {
                localCacheEmpty = false;
                this.localRoomIds = localRoomIds;
                String previousRoomId = MediaEngine.getInstance().getMediaInfo().getRoomId();
                LiveRoomCache.getInstance().setPreviousRoomId(previousRoomId);
            }
            try {
                roomGiftInfo = (MessageGiftAnimationBean) getArguments().getSerializable("room_gift_info");
                roomRedPackageInfo = (MessageRedPackageMarqueeBean) getArguments().getSerializable("room_red_package_info");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Compares the requested room with the room the media engine holds; the cleanup below runs
        // only when they differ.
        MediaInfo mediaInfo = MediaEngine.getInstance().getMediaInfo();
        if (!TextUtils.equals(roomId, mediaInfo.getRoomId())) {
            if (mediaInfo.isOpenStream()) {
                if (mediaInfo.getMRoomMode() == 0) {
                    presenter.exitLiveRoom(mediaInfo.getRoomId());
                } else {
                    presenter.exitVoiceRoom(mediaInfo.getRoomId());
                }
            }
            MediaEngine.getInstance().leaveChannel();
        }
        initChatModules();
        presenter.setActivity((FragmentActivity) this.context);
        presenter.loadLiveInfo(roomId, false);
        presenter.joinChatRoom(roomId);
        mLiveAnchorInformation.setTopicView(flTopic);
        mLiveAnchorInformation.setLiveContract(this);
        mLiveAnchorInformation.setFragmentManager(getChildFragmentManager());
        mViewPk.setContract(this);
        ((RelativeLayout.LayoutParams) mIvBoxGift.getLayoutParams()).topMargin = LiveScreenUtils.getScreenHeight(context) / 2;
        floatFlowerShowAnimator = LiveAnimatorUtil.createFlowerShow(mRlFloatFlower);
        floatFlowerHideAnimator = LiveAnimatorUtil.createFlowerHide(mRlFloatFlower);
        bisaiShowAnimator = LiveAnimatorUtil.createBisaiShow(mRlBisai);
        bisaiHideAnimator = LiveAnimatorUtil.createBisaiHide(mRlBisai);
        bisaiMarqueeShowAnimator = ObjectAnimator.ofInt(mLlBisaiMarquee, "scrollX", new int[]{0, marqueeWidth}).setDuration(500L);
        bisaiMarqueeShowAnimator.addListener(new BisaiMarqueeShowListener(this));
        bisaiMarqueeHideAnimator = ObjectAnimator.ofInt(mLlBisaiMarquee, "scrollX", new int[]{marqueeWidth, 0}).setDuration(500L);
        bisaiMarqueeHideAnimator.addListener(new BisaiMarqueeHideListener(this));
        mViewSwitcher.setOnClickListener(new ViewSwitcherClickListener(this));
        mRlBisai.setOnClickListener(new BisaiClickListener(this));
        mIvCloseBisai.setOnClickListener(new CloseBisaiClickListener(this));
        // Centres the hour-rank panel: with a 1080 px screen and 234 dp at 3x (702 px), the left
        // offset is (1080 - 702) / 2 = 189 px.
        int rankWidth = DisplayUtils.dp2px(234);
        int rankLeft = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dp2px(234)) / 2;
        hourRankShowAnimator = LiveAnimatorUtil.createHourRankShow(mLlHourRank, rankWidth, rankLeft);
        hourRankHideAnimator = LiveAnimatorUtil.createHourRankHide(mLlHourRank);
        loadSvgaWebView();
        mIvTap.setOnClickListener(new TapClickListener(this));
        // BaseFragment runs initListener before initView; the listeners need voiceGiftUtil from
        // initChatModules.
        bindViewListeners();
    }

    /**
     * Room background and heartbeat start after the view is set up.
     */
    @Override
    public void initData() {
        presenter.loadRoomBackground();
        startHeartbeatTimer();
    }

    /**
     * A targetRoomId of 0 means the next room in localRoomIds. At the end of the list, the first
     * server candidate is moved over and loaded; if none is left, nothing loads. Any other id is
     * removed from wherever it sits and inserted right after the current room, then loaded. For
     * example, [A,B,C] with B current and target 7 becomes [A,B,7,C]. Exceptions are swallowed,
     * and the change event is still posted.
     */
    public void updateRoomQueue(int targetRoomId) {
        try {
            PkStateView pkStateView = mViewPk;
            if (pkStateView != null) {
                pkStateView.reset();
            }
            if (targetRoomId == 0) {
                // If roomId is not in the list, indexOf returns -1, so the else branch loads index
                // 0 unless the list is empty.
                int currentIndex = this.localRoomIds.indexOf(this.roomId);
                if (currentIndex == this.localRoomIds.size() - 1) {
                    if (this.serverRoomIds.size() > 0) {
                        String nextRoomId = this.serverRoomIds.remove(0);
                        this.localRoomIds.add(nextRoomId);
                        this.presenter.loadLiveInfo(nextRoomId, false);
                    }
                } else {
                    String nextRoomId = this.localRoomIds.get(this.localRoomIds.indexOf(this.roomId) + 1);
                    AudiencePresenter audiencePresenter = this.presenter;
                    if (audiencePresenter != null) {
                        audiencePresenter.loadLiveInfo(nextRoomId, false);
                    }
                }
            } else if (this.localRoomIds.indexOf(this.roomId) == this.localRoomIds.size() - 1) {
                if (this.localRoomIds.contains(String.valueOf(targetRoomId))) {
                    this.localRoomIds.remove(String.valueOf(targetRoomId));
                } else if (this.serverRoomIds.contains(String.valueOf(targetRoomId))) {
                    this.serverRoomIds.remove(String.valueOf(targetRoomId));
                }
                // When the current room is last, appending is the same as inserting after it.
                this.localRoomIds.add(String.valueOf(targetRoomId));
                this.presenter.loadLiveInfo(String.valueOf(targetRoomId), false);
            } else if (this.localRoomIds.indexOf(this.roomId) == 0) {
                if (this.localRoomIds.contains(String.valueOf(targetRoomId))) {
                    this.localRoomIds.remove(String.valueOf(targetRoomId));
                } else if (this.serverRoomIds.contains(String.valueOf(targetRoomId))) {
                    this.serverRoomIds.remove(String.valueOf(targetRoomId));
                }
                // The id is removed before indexOf is taken, so the insert position is still right
                // after the current room.
                this.localRoomIds.add(this.localRoomIds.indexOf(this.roomId) + 1, String.valueOf(targetRoomId));
                this.presenter.loadLiveInfo(String.valueOf(targetRoomId), false);
            } else {
                if (this.localRoomIds.contains(String.valueOf(targetRoomId))) {
                    this.localRoomIds.remove(String.valueOf(targetRoomId));
                } else if (this.serverRoomIds.contains(String.valueOf(targetRoomId))) {
                    this.serverRoomIds.remove(String.valueOf(targetRoomId));
                }
                this.localRoomIds.add(this.localRoomIds.indexOf(this.roomId) + 1, String.valueOf(targetRoomId));
                this.presenter.loadLiveInfo(String.valueOf(targetRoomId), false);
            }
        } catch (Exception ignored) {
        }
        EventBusHelper.post("live_local_cache_change", this.localRoomIds);
    }

    /**
     * Does nothing until a room has loaded, because the bean is created in onLiveInfoLoaded.
     */
    @Override
    public void resetDailyTask() {
        DailyTaskBean dailyTaskBean = this.dailyTaskBean;
        if (dailyTaskBean != null) {
            dailyTaskBean.setTaskChat(false);
            this.dailyTaskBean.setTaskShare(false);
            this.dailyTaskBean.setTaskLookTime(false);
        }
    }

    /**
     * Shows the follow guide when the room is live or has a notice state of 1.
     */
    @Override
    public void refreshAnchorFollowGuide() {
        CurrentLiveInfoBean currentLiveInfoBean = this.currentLiveInfo;
        if (currentLiveInfoBean != null && this.mLiveAnchorInformation != null && (currentLiveInfoBean.liveState == 1 || currentLiveInfoBean.noticeState == 1)) {
            this.mLiveAnchorInformation.showFollowGuide(true);
        }
    }

    @Override
    public void switchToNextRoom() {
        updateRoomQueue(0);
    }

    /**
     * Mirrors switching to the next room, in reverse. At the head of the list, the first server
     * candidate is put in front and loaded. Otherwise the room just before the current one is
     * loaded. Nothing loads if roomId is not in the list.
     */
    @Override
    public void switchToPreviousRoom() {
        PkStateView pkStateView = this.mViewPk;
        if (pkStateView != null) {
            pkStateView.reset();
        }
        if (localRoomIds.contains(roomId)) {
            if (localRoomIds.indexOf(roomId) == 0) {
                if (serverRoomIds.size() > 0) {
                    String previousRoomId = serverRoomIds.remove(0);
                    localRoomIds.add(0, previousRoomId);
                    presenter.loadLiveInfo(previousRoomId, false);
                }
            } else {
                ArrayList<String> list = localRoomIds;
                String previousRoomId = list.get(list.indexOf(roomId) - 1);
                presenter.loadLiveInfo(previousRoomId, false);
            }
        }
        EventBusHelper.post("live_local_cache_change", localRoomIds);
    }

    public CurrentLiveInfoBean getCurrentLiveInfo() {
        return currentLiveInfo;
    }

    /**
     * A loading-config flag only refreshes the contest config. Other notices must match the
     * current config's biz code. The notice text must contain "@%" so it splits into text before
     * and after the highlighted nickname; for example "A@%B" shows A, nickname, B. A notice that
     * starts the marquee is removed from bisaiWinQueue; otherwise it stays queued.
     */
    @Subscriber(tag = "RECEIVE_PAIWEI_CONTENT_MESSAGE")
    public void bisaiHuoliWinFrommq(BiSaiWinMQBean.ContentBean contentBean) {
        String separator = "@%";
        if (contentBean == null) {
            return;
        }
        if (contentBean.isLoadingConfig()) {
            presenter.loadHotContestsConfig(this.currentLiveInfo.anchorCustomerId);
        } else if (hotContestsConfig != null && contentBean.getBizCode().equals(hotContestsConfig.getBizCode())) {
            bisaiWinQueue.add(contentBean);
            bisaiWinHistory.add(contentBean);
            // Competition notices also update the switcher and the round count. They reach the
            // marquee only while the config has no prize customer id.
            if ("competition".equals(contentBean.getBizCode())) {
                bisaiCompetitionPeriod = contentBean.getPeriod();
                bisaiRoundCount = bisaiWinHistory.size() * 2;
                mViewSwitcher.setYuleWin();
                if (bisaiMarqueeHideAnimator != null && !bisaiResultShown && TextUtils.isEmpty(hotContestsConfig.getPrizeCustomerId())) {
                    if (mViewBisaiText != null) {
                        mViewBisaiText.setText(new SpanUtils().a(contentBean.getNotice().split(separator)[0]).g(Color.parseColor("#262626")).a(contentBean.getNickName()).g(Color.parseColor("#FF5D00")).d().a(contentBean.getNotice().split(separator)[1]).g(Color.parseColor("#262626")).b());
                    }
                    bisaiMarqueeHideAnimator.start();
                    bisaiWinQueue.remove(contentBean);
                }
            } else if (bisaiMarqueeHideAnimator != null && !bisaiResultShown) {
                if (mViewBisaiText != null) {
                    mViewBisaiText.setText(new SpanUtils().a(contentBean.getNotice().split(separator)[0]).g(Color.parseColor("#262626")).a(contentBean.getNickName()).g(Color.parseColor("#FF5D00")).d().a(contentBean.getNotice().split(separator)[1]).g(Color.parseColor("#262626")).b());
                }
                bisaiMarqueeHideAnimator.start();
                bisaiWinQueue.remove(contentBean);
            }
        }
    }

    /**
     * Created once and reused, bound to this view and the child fragment manager.
     */
    public GuideFansPresenter getGuideFansPresenter() {
        if (guideFansPresenter == null) {
            guideFansPresenter = new GuideFansPresenter(this.context);
            guideFansPresenter.setView(this);
            guideFansPresenter.setFragmentManager(getChildFragmentManager());
        }
        return guideFansPresenter;
    }

    /**
     * Returns 0 unless room info exists and the game web view's user type is 1.
     */
    public int getGameState() {
        if (currentLiveInfo == null || mBridgeWebView.getUserType() != 1) {
            return 0;
        }
        return currentLiveInfo.gameState;
    }

    /**
     * Width is the five text widths plus 50 dp. Height keeps a 818:171 ratio with integer
     * division, so 818 px gives 171 and 1000 px gives 209.
     */
    public void resizeGiftBanner() {
        int width = DisplayUtils.getViewWidth(tv_sender) + DisplayUtils.getViewWidth(tv_receiver) + DisplayUtils.getViewWidth(tv_giftname) + DisplayUtils.getViewWidth(tv_gei) + DisplayUtils.getViewWidth(tv_songle) + DisplayUtils.dip2px(this.context, 50.0f);
        int height = (width * 171) / 818;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_svgbg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv_svgbg.setLayoutParams(layoutParams);
    }

    @Subscriber(tag = "event_click_lantern_image")
    public void eventClickLanternImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            LanternImageDialogFragment.showDialog(getChildFragmentManager(), imageUrl);
        }
    }

    /**
     * Shows the plane marquee only if nothing is queued, then queues it either way.
     */
    @Subscriber(tag = "EVENT_WEDDING_GLOBAL_PLANE_GIFT")
    public void eventWeddingGlobalPlaneGift(GlobalPlanePmdBean globalPlanePmdBean) {
        if (globalPlanePmdBean != null) {
            if (marqueeQueue.isEmpty()) {
                WeddingPlaneMarqueeView weddingPlaneMarqueeView = mWeddingPlaneMarqueeView;
                if (weddingPlaneMarqueeView != null) {
                    weddingPlaneMarqueeView.show(globalPlanePmdBean);
                }
            }
            marqueeQueue.add(globalPlanePmdBean);
        }
    }

    /**
     * Returns true when the plugin was absent or already invisible. While the guide topic is
     * shown, a true result is turned into false once and the flag is cleared. For example,
     * guideTopicShown true with no plugin returns false, and the next call returns true.
     */
    public boolean dismissGiftPlugin() {
        boolean hidden = true;
        if (giftPluginFragment != null) {
            hidden = !giftPluginFragment.isVisible();
            giftPluginFragment.dismiss();
        }
        giftPluginHidden = hidden;
        if (!giftPluginHidden || !guideTopicShown) {
            return giftPluginHidden;
        }
        guideTopicShown = false;
        return false;
    }

    /**
     * Also empties all four gift queues and clears the banner, marquee and animation views. The
     * SVGA player calls run only when the view is bound.
     */
    public void releaseGiftViews() {
        boolean hidden = true;
        if (giftPluginFragment != null) {
            hidden = !giftPluginFragment.isVisible();
            giftPluginFragment.dismiss();
        }
        giftPluginHidden = hidden;

        marqueeQueue.clear();
        bannerQueueFirst.clear();
        bannerQueueSecond.clear();
        giftAnimationQueue.clear();

        GiftHfLayout giftHfLayout = giftFrameLayout1;
        if (giftHfLayout != null) {
            giftHfLayout.clear();
        }

        GiftHfLayout giftHfLayout2 = giftFrameLayout2;
        if (giftHfLayout2 != null) {
            giftHfLayout2.clear();
        }

        GiftPmdBroadCastView giftPmdBroadCastView = mInformationBroadCastView;
        if (giftPmdBroadCastView != null) {
            giftPmdBroadCastView.clear();
        }

        RedPackageMarqueeView redPackageMarqueeView = view_red_package_marquee;
        if (redPackageMarqueeView != null) {
            redPackageMarqueeView.clear();
        }

        WaterPrizeMarqueeView waterPrizeMarqueeView = mWaterPrizeMarqueeView;
        if (waterPrizeMarqueeView != null) {
            waterPrizeMarqueeView.clear();
        }

        WeddingPlaneMarqueeView weddingPlaneMarqueeView = mWeddingPlaneMarqueeView;
        if (weddingPlaneMarqueeView != null) {
            weddingPlaneMarqueeView.clear();
        }

        XtgMarqueeView xtgMarqueeView = mXtgMarqueeView;
        if (xtgMarqueeView != null) {
            xtgMarqueeView.clear();
        }

        RelativeLayout relativeLayout = rel_svg;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        SVGAImageView svgaImageView = mSVGAImageView;
        if (svgaImageView != null && svgaImageView.b()) {
            mSVGAImageView.a(true);
        }
    }

    /**
     * Only "gameReady" is handled. A type 1 user joins now only if start event 3 already asked to
     * join; other users join as soon as the page is ready.
     */
    @Override
    public void handlerGameH5CallBack(String event, String data, int code) {
        if (event.equals("gameReady")) {
            gameReadyReceived = true;
            if (mBridgeWebView.getUserType() == 1) {
                if (pendingJoinGame) {
                    mBridgeWebView.joinGame();
                }
            } else {
                mBridgeWebView.joinGame();
            }
        }
    }

    @Override
    public void onExitGuideRoom() {
        presenter.checkExitRoom();
    }

    /**
     * The launcher side handles type 1, opening the invite-state dialog only when the launch came
     * from the API, and type 2, a cancel. The receiver side handles type 1, opening the receive
     * dialog, and type 3, a cancel. Messages for other users are ignored.
     */
    @Subscriber(tag = "RECEIVE_LIVE_GAME_INVITE_MESSAGE")
    public void liveGameInvite(LiveGameLaunchBean liveGameLaunchBean) {
        if (TextUtils.equals(LoginManager.getCustomerId(), liveGameLaunchBean.getLaunchId())) {
            if (liveGameLaunchBean.getType() == 1) {
                if (liveGameLaunchBean.isFromApi()) {
                    liveGameInviteDialog = LiveGameInviteStateDialogFragment.newInstance();
                    liveGameInviteDialog.setData(getChildFragmentManager(), liveGameLaunchBean, roomId);
                    liveGameInviteDialog.setFromType(2);
                    liveGameInviteDialog.show(getChildFragmentManager(), "");
                }
            } else if (liveGameLaunchBean.getType() == 2 && liveGameInviteDialog != null) {
                liveGameInviteDialog.onInviteCanceled();
            }
        } else if (TextUtils.equals(LoginManager.getCustomerId(), liveGameLaunchBean.getReceiveId())) {
            if (liveGameLaunchBean.getType() == 1) {
                liveGameReceiveDialog = LiveGameReceiveDialogFragment.newInstance();
                liveGameReceiveDialog.setData(2, roomId, liveGameLaunchBean);
                liveGameReceiveDialog.show(getChildFragmentManager(), "");
            } else if (liveGameLaunchBean.getType() == 3) {
                LiveGameReceiveDialogFragment liveGameReceiveDialogFragment = liveGameReceiveDialog;
                if (liveGameReceiveDialogFragment != null) {
                    liveGameReceiveDialogFragment.onInviteCanceled();
                }
            }
        }
    }

    /**
     * Event 1 starts a game, event 2 ends it, event 3 asks the player to join, and event 4 loads
     * the page for a user of type -1. Start and end switch the message list layout and change the
     * media-channel role for a type 1 user. Members 0 and 1 are passed as player and owner.
     */
    @Subscriber(tag = "RECEIVE_LIVE_GAME_START_OR_FINISH_MESSAGE")
    public void liveGameStartOrFinish(LiveGameStartMQBean.ContentBean contentBean) {
        if (contentBean != null) {
            messageListParams = (RelativeLayout.LayoutParams) mRvMessageList.getLayoutParams();
            if (contentBean.getEvent() == 1) {
                DialogFragment inviteDialog = liveGameInviteDialog;
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                }
                // Needs currentLiveInfo to have loaded, and the game blocks both menu and activity
                // sliding.
                currentLiveInfo.gameState = 1;
                mSmMenu.setCanScroll(false);
                ((AudienceActivity) context).setSlideEnabled(false);
                initGameWebView(contentBean.getMembers().get(0).getCustomerId(), contentBean.getMembers().get(1).getCustomerId(), true);
                // Rule 3 is RelativeLayout.BELOW and 12 is ALIGN_PARENT_BOTTOM, so the list drops
                // to a 150 dp strip across the bottom, and -1 is MATCH_PARENT.
                messageListParams.removeRule(3);
                messageListParams.addRule(12);
                messageListParams.height = DisplayUtils.dp2px(150);
                messageListParams.width = -1;
                mIvTap.setVisibility(View.VISIBLE);
                mRvMessageList.setBackgroundResource(R.drawable.shape_live_game_message_bg);
                game_banner.setVisibility(View.GONE);
                view_balloon.setVisibility(View.GONE);
                rl_banner.setVisibility(View.GONE);
                // A type 1 user rejoins the channel with role 1, engine type 1 and bypass push,
                // using their own uid. If the uid is not numeric, the first 4 characters are
                // dropped before parsing again.
                if (mBridgeWebView.getUserType() == 1) {
                    MediaEngine.getInstance().leaveChannel();
                    MediaInfo mediaInfo = MediaInfoFactory.create(currentLiveInfo, sourcePage);
                    mediaInfo.setMClientRole(1);
                    mediaInfo.setMEngineType(1);
                    mediaInfo.setBypassPush(true);
                    try {
                        mediaInfo.setMLiveUid("" + Integer.parseInt(LoginManager.getUid()));
                    } catch (NumberFormatException e) {
                        mediaInfo.setMLiveUid("" + Integer.parseInt(LoginManager.getUid().substring(4)));
                    }
                    MediaEngine.getInstance().setRole(true, false, 0);
                    MediaEngine.getInstance().joinChannel(mediaInfo);
                    MediaEngine.getInstance().setMuted(false);
                }
            } else if (contentBean.getEvent() == 2) {
                currentLiveInfo.gameState = 0;
                mSmMenu.setCanScroll(true);
                ((AudienceActivity) context).setSlideEnabled(true);
                mBridgeWebView.setVisibility(View.GONE);
                // The result dialog gets mode 2 when the current user is member 1, otherwise 3.
                LiveGameResultDialogFragment.newInstance(contentBean, TextUtils.equals(contentBean.getMembers().get(1).getCustomerId(), LoginManager.getCustomerId()) ? 2 : 3, roomId).show(getChildFragmentManager(), "");
                messageListParams.addRule(3, R.id.view_pk);
                messageListParams.removeRule(12);
                messageListParams.height = -1;
                messageListParams.width = DisplayUtils.dp2px(245);
                mIvTap.setVisibility(View.GONE);
                mRvMessageList.setBackgroundResource(0);
                game_banner.setVisibility(View.VISIBLE);
                view_balloon.setVisibility(View.VISIBLE);
                rl_banner.setVisibility(View.VISIBLE);
                // When the game ends, a type 1 user rejoins as role 2 on engine type 2, keyed by
                // the anchor's uid and parsed the same way.
                if (mBridgeWebView.getUserType() == 1) {
                    MediaEngine.getInstance().leaveChannel();
                    MediaInfo mediaInfo = MediaInfoFactory.create(currentLiveInfo, sourcePage);
                    mediaInfo.setMClientRole(2);
                    mediaInfo.setMEngineType(2);
                    mediaInfo.setBypassPush(false);
                    try {
                        mediaInfo.setMLiveUid("" + Integer.parseInt(currentLiveInfo.anchorUid));
                    } catch (NumberFormatException e2) {
                        mediaInfo.setMLiveUid("" + Integer.parseInt(currentLiveInfo.anchorUid.substring(4)));
                    }
                    MediaEngine.getInstance().setRole(false, false, 0);
                    MediaEngine.getInstance().joinChannel(mediaInfo);
                    MediaEngine.getInstance().setMuted(false);
                }
            } else if (contentBean.getEvent() == 3) {
                if (mBridgeWebView.getUserType() == 1) {
                    if (gameReadyReceived) {
                        pendingJoinGame = false;
                        mBridgeWebView.joinGame();
                    } else {
                        pendingJoinGame = true;
                    }
                }
            } else if (contentBean.getEvent() == 4) {
                String gameUrl = SpUtil.getString("SP_game_taiqiu_url", "");
                if (TextUtils.isEmpty(gameUrl)) {
                    ToastUtil.show("请重新启动app以获取游戏地址");
                } else if (mBridgeWebView.getUserType() == -1) {
                    // A random number from 0 to 59 is appended to the stored URL.
                    mBridgeWebView.loadUrl(gameUrl + new Random().nextInt(60));
                }
            }
        }
    }

    /**
     * Receives the member actions that onLiveOperateMemberInfo forwards without a popup.
     */
    @Subscriber(tag = "ON_LIVE_BAN_MEMBER_INFO")
    public void onBan(OperateMemberInfo operateMemberInfo) {
        presenter.operateMember(operateMemberInfo);
    }

    @Subscriber(tag = "ON_CLICK_FIRST_RECHARGE")
    public void onClickFirstRecharge(int source) {
        presenter.requestFirstChargeBonus();
        // The tracking parameters hold the room id.
        EventTracker.trackWithParams("first_recharge_live_room_click", "点击直播间首充icon", this.sourcePage, "live_room_page", NSMap.create().put("room_id", this.roomId).get());
    }

    /**
     * Ignores taps within 800 ms of each other and after detachment. It also skips when a fragment
     * tagged "LiveUserRankingDialog" is already added to the activity.
     */
    @Subscriber(tag = "ON_CLICK_LIVE_RANK")
    public void onClickLiveRank(String rankType) {
        if (!ClickUtils.isFastClick(800)) {
            if (!isDetached()) {
                Context context = this.context;
                if (context != null && ((FragmentActivity) context).getSupportFragmentManager() != null && (((FragmentActivity) this.context).getSupportFragmentManager().findFragmentByTag("LiveUserRankingDialog") == null || !((FragmentActivity) this.context).getSupportFragmentManager().findFragmentByTag("LiveUserRankingDialog").isAdded())) {
                    LiveUserRankingDialogFragment.newInstance(rankType, this.currentLiveInfo != null ? this.currentLiveInfo.anchorCustomerId : "", this.currentLiveInfo != null ? "" + this.currentLiveInfo.loginManageLevel : "").show(((FragmentActivity) this.context).getSupportFragmentManager(), "");
                }
            }
        }
    }

    /**
     * Handles menu codes 7 to 14, 21 and 22. Each checks login and sends guests to LoginActivity.
     * Codes 7 and 8 test LoginManager.getUser(); the others test isLogin(). Other codes do
     * nothing.
     */
    @Subscriber(tag = "live_more_event")
    public void onClickMore(int operationType) {
        switch (operationType) {
            case 7:
                if (LoginManager.getUser() != null) {
                    SendRedPackageActivity.start(this.context, this.roomId);
                    return;
                } else {
                    LoginActivity.start(this.context);
                    return;
                }
            case 8:
                if (LoginManager.getUser() != null) {
                    EventBusHelper.post("ON_AUDIENCE_BOTTOM_ACTION", 2);
                    return;
                } else {
                    LoginActivity.start(this.context);
                    return;
                }
            case 9:
                if (LoginManager.isLogin()) {
                    UserTaskRoomDialogFragment.newInstance(2).show(getChildFragmentManager(), "");
                    return;
                } else {
                    LoginActivity.start(this.context);
                    return;
                }
            case 10:
                if (LoginManager.isLogin()) {
                    if (game_banner != null) {
                        game_banner.openGameDialog();
                        return;
                    }
                    return;
                }
                LoginActivity.start(this.context);
                return;
            case 11:
                if (LoginManager.isLogin()) {
                    showWaterFlowerGame();
                    return;
                } else {
                    LoginActivity.start(this.context);
                    return;
                }
            case 12:
                if (LoginManager.isLogin()) {
                    MessageGuessGame messageGuessGame = new MessageGuessGame();
                    messageGuessGame.playType = 1;
                    // Code 12 sends a guess game of play type 1 with a roll from 1 to 3, and code
                    // 13 sends play type 2 with a roll from 1 to 6.
                    messageGuessGame.roll = this.random.nextInt(3) + 1;
                    ImMessageSender.sendCustomMessage(messageGuessGame, ChatRoomMessageType.LIVE_GAME.getType());
                    return;
                }
                LoginActivity.start(this.context);
                return;
            case 13:
                if (LoginManager.isLogin()) {
                    MessageGuessGame messageGuessGame2 = new MessageGuessGame();
                    messageGuessGame2.playType = 2;
                    messageGuessGame2.roll = this.random.nextInt(6) + 1;
                    ImMessageSender.sendCustomMessage(messageGuessGame2, ChatRoomMessageType.LIVE_GAME.getType());
                    return;
                }
                LoginActivity.start(this.context);
                return;
            case 14:
                if (LoginManager.isLogin()) {
                    if (game_banner != null) {
                        game_banner.openGameListDialog();
                        return;
                    }
                    return;
                }
                LoginActivity.start(this.context);
                return;
            default:
                switch (operationType) {
                    case 21:
                        if (!LoginManager.isLogin()) {
                            LoginActivity.start(this.context);
                        } else {
                            PopupHelper.show(new ChangeGiftModePopupView(this.context));
                        }
                        break;
                    case 22:
                        if (!LoginManager.isLogin()) {
                            LoginActivity.start(this.context);
                        } else {
                            openActivity(DressUpMainActivity.class);
                        }
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Asks for confirmation only when a game is running in the room being closed; otherwise it
     * posts the close at once. Needs currentLiveInfo.
     */
    @Subscriber(tag = "ON_CLOSE_LIVE_GAME_FINISH")
    public void onCloseLiveGameFinish(String closeRoomId) {
        if (currentLiveInfo.gameState != 1 || !TextUtils.equals(closeRoomId, currentLiveInfo.roomId)) {
            EventBusHelper.post("ON_CLOSE_LIVE", currentLiveInfo.roomId);
        } else {
            showCloseLiveConfirm(2);
        }
    }

    /**
     * Cancels timers and animators and detaches the chat listener before releasing the views, so
     * no callback reaches a released view. Each web view is loaded with blank content and has its
     * history cleared before destroy, and is then set to null. The stream room is exited only if
     * the engine still has an open stream. super runs last.
     */
    @Override
    public void onDestroyView() {
        BubblePanelView.dismiss();
        cancelCountDownTimers();
        cancelAllAnimators();
        LiveChatRoomModel chatRoomModel = imChatModel;
        if (chatRoomModel != null) {
            chatRoomModel.listener = null;
        }
        imListener = null;
        RxTimer rechargeTimer = firstRechargeTimer;
        if (rechargeTimer != null) {
            rechargeTimer.cancel();
        }
        CountDownTimer countDownTimer = flowerCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = bisaiCountDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            bisaiCountDownTimer = null;
        }
        CustomViewSwitcher customViewSwitcher = mViewSwitcher;
        if (customViewSwitcher != null) {
            customViewSwitcher.release();
        }
        PkTopicManager.getInstance().release();
        // Cancels requests tagged for this room and for the live endpoint.
        RequestTagManager.getInstance().cancel("room/" + roomId);
        RequestTagManager.getInstance().cancel("room/live");
        mLiveAnchorInformation.release();
        mRedpView.release();
        imChatModel.destroy();
        mBpvBanner.release();
        ChatRoomBalloonView chatRoomBalloonView = view_balloon;
        if (chatRoomBalloonView != null) {
            chatRoomBalloonView.release();
        }
        GiftMessageQueue.getInstance().clear();
        GameBannerPageView gameBannerPageView = game_banner;
        if (gameBannerPageView != null) {
            gameBannerPageView.release();
        }
        SVGAImageView sVGAImageView = mSVGAImageView;
        if (sVGAImageView != null && sVGAImageView.b()) {
            mSVGAImageView.a(true);
        }
        handler.removeCallbacksAndMessages(null);
        if (MediaEngine.getInstance().getMediaInfo().isOpenStream()) {
            ChatRoomExitHelper.exit(roomId, null);
        }
        EventBus.getDefault().unregister(this);
        LiveInputView liveInputView = mInputView;
        if (liveInputView != null) {
            liveInputView.release();
        }
        Disposable disposable = heartbeatDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        GuideFansPresenter fansPresenter = guideFansPresenter;
        if (fansPresenter != null) {
            fansPresenter.release();
        }
        WebView webView = mSvgaWebView;
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mSvgaWebView.clearHistory();
            mSvgaWebView.destroy();
            mSvgaWebView = null;
        }
        WebView webView2 = mBridgeWebView;
        if (webView2 != null) {
            webView2.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBridgeWebView.clearHistory();
            mBridgeWebView.destroy();
            mBridgeWebView = null;
        }
        VoiceGiftUtil voiceGiftUtil2 = voiceGiftUtil;
        if (voiceGiftUtil2 != null) {
            voiceGiftUtil2.release();
        }
        super.onDestroyView();
    }

    /**
     * A status of 1 also sends a follow chat message and opens the fan guide.
     */
    @Subscriber(tag = "ON_LIVE_FOLLOW")
    public void onFollow(int followStatus) {
        mLiveAnchorInformation.setFollowStatus(followStatus);
        if (followStatus == 1) {
            imChatModel.sendFollowMessage("");
            showGuideFansDialog();
        }
    }

    /**
     * Steps -1 and 2 leave the guide: through presenter.checkExitRoom when the room is live,
     * otherwise leaveRoom(2). Step 0 shows the hot-word guide and marks the gift guide as pending.
     * Step 1 re-posts step 2.
     */
    @Subscriber(tag = "on_guide_live_room")
    public void onGuideTopic(int step) {
        if (step == -1) {
            if (currentLiveInfo.liveState == 1) {
                onExitGuideRoom();
            } else {
                leaveRoom(2);
            }
        } else if (step == 0) {
            guideTopicShown = true;
            guideGiftPending = true;
            mViewGuideHotWord.setVisibility(View.VISIBLE);
        } else if (step == 1) {
            EventBusHelper.post("on_guide_live_room", 2);
        } else if (step == 2) {
            if (currentLiveInfo.liveState == 1) {
                onExitGuideRoom();
            } else {
                leaveRoom(2);
            }
        }
    }

    @Subscriber(tag = "HIDE_GIFT_DIALIG")
    public void onHideGiftDialog(String event) {
        giftPluginFragment = null;
    }

    @Subscriber(tag = "hide_live_msg_dialog")
    public void onHideMsgDialog(String event) {
        privateChatFragment = null;
    }

    @Subscriber(tag = "HIDE_LIVE_USER_DIALIG")
    public void onHideUserDialog(String event) {
        liveUserCardDialog = null;
    }

    /**
     * Types 1, 5, 9 and 13 open the ban-live popup, and type 3 opens the ban-voice popup. Types 4,
     * 6, 7, 8, 10, 11 and 12 go straight to onBan and the presenter without a popup. Other types
     * are ignored.
     */
    @Subscriber(tag = "ON_LIVE_OPERATE_MEMBER_INFO")
    public void onLiveOperateMemberInfo(OperateMemberInfo operateMemberInfo) {
        int type = operateMemberInfo.type;
        if (type == 3) {
            PopupHelper.show(new BanVolPopupView(this.context, operateMemberInfo));
        } else if (type == 4) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 6) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 5) {
            PopupHelper.show(new BanLivePopupView(this.context, operateMemberInfo));
        } else if (type == 1) {
            PopupHelper.show(new BanLivePopupView(this.context, operateMemberInfo));
        } else if (type == 8) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 7) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 9) {
            PopupHelper.show(new BanLivePopupView(this.context, operateMemberInfo));
        } else if (type == 10) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 11) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 12) {
            EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
        } else if (type == 13) {
            PopupHelper.show(new BanLivePopupView(this.context, operateMemberInfo));
        }
    }

    /**
     * Rejoins saved rooms only when the network returns within 30000 ms of the recorded
     * disconnect; for example, 12000 ms rejoins and 45000 ms drops the list.
     */
    @Subscriber(tag = "ON_ROOM_NET_WORK_INFO_REOPEN")
    public void onNetReOpen(String event) {
        long elapsedMillis = System.currentTimeMillis() - disconnectTimeMillis;
        disconnectTimeMillis = 0L;
        if (elapsedMillis > 30000L) {
            reconnectRoomParams.clear();
        } else {
            presenter.rejoinRooms(reconnectRoomParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Guests go to login. A private chat opens for the card's user only when no visible
     * "private_chat" fragment exists.
     */
    @Subscriber(tag = "live_room_user_card_letter")
    public void onPrivateChat(LiveUserCardBean liveUserCardBean) {
        if (liveUserCardBean != null) {
            if (LoginManager.isLogin()) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag("private_chat");
                if (fragment == null || !fragment.isVisible()) {
                    PrivateChatFragment.newInstance("" + liveUserCardBean.customerId, liveUserCardBean.nickName, liveUserCardBean.headPortraitUrl).show(getChildFragmentManager(), "private_chat");
                    return;
                }
                return;
            }
            LoginActivity.start(this.context);
        }
    }

    @Subscriber(tag = "ON_LIVE_RECEIVE_REDP_SUCCESS")
    public void onReceiveRedp(MessageGiftRedPacketBean messageGiftRedPacketBean) {
        mRedpView.onRedPacketReceived(messageGiftRedPacketBean);
    }

    @Subscriber(tag = "ON_REFRESH_MEDAL_INFO")
    public void onRefreshMedalInfo(String event) {
        presenter.loadMedalInfo();
    }

    /**
     * Refreshes unread count, red packets, daily tasks and the task red dot each time the page
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUnreadCount();
        RedPackageView redPackageView = mRedpView;
        if (redPackageView != null) {
            redPackageView.refresh();
        }
        presenter.loadDailyTaskConfig(LoginManager.getCustomerId(), 1);
        presenter.loadTaskRedPoint(LoginManager.getCustomerId(), 1);
    }

    /**
     * Applies the image background, falling back to the default shape when the URL is empty. A
     * non-empty SVGA URL is played by a new VoiceGiftUtil; otherwise the SVGA layer is hidden. The
     * parameter is used without a null check.
     */
    @Subscriber(tag = "ON_ROOM_BACKGROUND_INFO_CHANGE")
    public void onRoomBackgroundChange(BackgroundBean backgroundBean) {
        if (!TextUtils.isEmpty(backgroundBean.getBgUrl())) {
            ImageLoader.load(ivLiveBackground, backgroundBean.getBgUrl(), R.drawable.shape_fragment_live_layer_bg, R.drawable.shape_fragment_live_layer_bg, ImageOptions.of(context));
        } else {
            ivLiveBackground.setImageResource(R.drawable.shape_fragment_live_layer_bg);
        }
        if (!TextUtils.isEmpty(backgroundBean.getBgUrlSvga())) {
            mSvgaLiveBackground.setVisibility(View.VISIBLE);
            new VoiceGiftUtil(this.context, mSvgaLiveBackground).playSvga(backgroundBean.getBgUrlSvga());
            return;
        }
        try {
            if (mSvgaLiveBackground.b()) {
                mSvgaLiveBackground.e();
            }
            mSvgaLiveBackground.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Actions are: 0 gift plugin, 1 send red package, 2 share, 3 private chat, 4 first recharge
     * and 5 game list. Actions 0 to 3 track clicks. Actions 0, 2 and 3 need room info, and action
     * 5 reads it without a check.
     */
    @Subscriber(tag = "ON_AUDIENCE_BOTTOM_ACTION")
    public void onShare(int action) {
        switch (action) {
            case 0:
                if (this.currentLiveInfo == null) {
                    return;
                }
                EventTracker.trackWithParams("live_room_gift_icon_click", "送礼物小图标点击", this.sourcePage, "live_room_page", NSMap.create().put("anchor_user_id", "" + this.currentLiveInfo.anchorCustomerId).put("room_id", "" + this.currentLiveInfo.roomId).get());
                fillSelectSendUserGift();
                openGiftPlugin();
                return;
            case 1:
                if (this.currentLiveInfo != null) {
                    EventTracker.trackWithParams("live_room_packet_click", "发红包小图标点击", this.sourcePage, "live_room_page", NSMap.create().put("anchor_user_id", "" + this.currentLiveInfo.anchorCustomerId).put("room_id", "" + this.currentLiveInfo.roomId).get());
                }
                SendRedPackageActivity.start(this.context, this.roomId);
                return;
            case 2:
                if (this.currentLiveInfo != null) {
                    EventTracker.trackWithParams("live_room_share_click", "分享小图标点击", this.sourcePage, "live_room_page", NSMap.create().put("room_id", "" + this.currentLiveInfo.roomId).get());
                    AudiencePresenter audiencePresenter = this.presenter;
                    CurrentLiveInfoBean currentLiveInfoBean = this.currentLiveInfo;
                    audiencePresenter.share(currentLiveInfoBean.shareLinkUrl, currentLiveInfoBean.shareTitle, currentLiveInfoBean.shareContent, currentLiveInfoBean.shareIcon, R.mipmap.ic_launcher);
                    return;
                }
                return;
            case 3:
                if (this.currentLiveInfo != null) {
                    EventTracker.trackWithParams("live_room_SMS_click", "私信小图标点击", this.sourcePage, "live_room_page", NSMap.create().put("room_id", "" + this.currentLiveInfo.roomId).get());
                    if (LoginManager.isLogin()) {
                        Fragment fragment = getChildFragmentManager().findFragmentByTag("private_chat");
                        if (fragment == null || !fragment.isVisible()) {
                            this.privateChatFragment = PrivateChatFragment.newInstance("", "", "");
                            this.privateChatFragment.show(getChildFragmentManager(), "private_chat");
                            return;
                        }
                        return;
                    }
                    LoginActivity.start(this.context);
                    return;
                }
                return;
            default:
                switch (action) {
                    case 4:
                        onClickFirstRecharge(0);
                        return;
                    case 5:
                        // A running game blocks the list, and so does a game switch of 0.
                        if (this.currentLiveInfo.gameState == 1) {
                            ToastUtil.show("正在游戏中");
                            return;
                        } else if (this.gameSwitch == 0) {
                            ToastUtil.show("主播已关闭本房间游戏功能，请联系主播开启");
                            return;
                        } else {
                            LiveGameListDialogFragment fragment = LiveGameListDialogFragment.newInstance();
                            fragment.setData(getChildFragmentManager(), this.roomId, 2, this.currentLiveInfo.anchorCustomerId);
                            fragment.show(getChildFragmentManager(), "");
                            return;
                        }
                    default:
                        return;
                }
        }
    }

    /**
     * Sends a share chat message. It reports daily task "2" when that task is not yet done, then
     * reports the share for the room. dailyTaskBean must have been created by onLiveInfoLoaded.
     */
    @Subscriber(tag = "ON_SHARE_SUCCESS")
    public void onShareSuccess(int shareType) {
        imChatModel.sendShareMessage();
        if (!this.dailyTaskBean.isTaskShare()) {
            this.presenter.reportDailyTask(this.currentLiveInfo.anchorCustomerId, LoginManager.getCustomerId(), this.roomId, "2", "");
        }
        CurrentLiveInfoBean currentLiveInfoBean = this.currentLiveInfo;
        if (currentLiveInfoBean != null) {
            this.presenter.reportShareSuccess(currentLiveInfoBean.roomId, LoginManager.getCustomerId());
        }
    }

    /**
     * Adds the entrance car to giftAnimationQueue with animation type 1. It plays at once only
     * when neither player is busy and the car is the only entry. Welcomes with no car URL are
     * ignored.
     */
    @Subscriber(tag = "SHOW_VCAR")
    public void onShowVCar(MessageWelcomeBean messageWelcomeBean) {
        if (this.mSVGAImageView != null && this.mCarView != null) {
            if (messageWelcomeBean == null) {
                return;
            }
            if (TextUtils.isEmpty(messageWelcomeBean.getVcarUrl())) {
                return;
            }
            MessageGiftAnimationBean messageGiftAnimationBean = new MessageGiftAnimationBean();
            messageGiftAnimationBean.setAnimateUrl(messageWelcomeBean.getVcarUrl());
            messageGiftAnimationBean.setGiftName(messageWelcomeBean.getVcarName());
            messageGiftAnimationBean.setSendNickName(messageWelcomeBean.getSendUser().getName());
            messageGiftAnimationBean.setAnimationType(1);
            this.giftAnimationQueue.add(messageGiftAnimationBean);
            LogUtil.d("直播间座驾调试", "onShowVCar: " + messageWelcomeBean.toString() + "  linkedListSvga.size " + this.giftAnimationQueue.size());
            if (!this.mSVGAImageView.b() && !this.mCarView.isPlaying() && this.giftAnimationQueue.size() == 1) {
                this.mCarView.play(messageGiftAnimationBean.getAnimateUrl(), messageGiftAnimationBean.getSendNickName(), messageGiftAnimationBean.getGiftName(), "直播间");
            }
        }
    }

    /**
     * Only the anchor fields are set to the card user; the room fields stay as the last
     * fillSelectSendUserGift set them.
     */
    @Subscriber(tag = "ON_AUDIENCE_CARD_SENDGIFT_CLICK")
    public void onUserCardClick(LiveUserCardBean liveUserCardBean) {
        if (LoginManager.isLogin()) {
            selectSendUserGift.anchorCustomerId = "" + liveUserCardBean.customerId;
            selectSendUserGift.anchorUid = "" + liveUserCardBean.uid;
            selectSendUserGift.headPortraitUrl = "" + liveUserCardBean.headPortraitUrl;
            selectSendUserGift.nickName = "" + liveUserCardBean.nickName;
            openGiftPlugin();
        }
    }

    /**
     * A state of "2" counts as followed (1) and opens the fan guide.
     */
    @Subscriber(tag = "ON_USER_HOME_LIVE_FOLLOW")
    public void onUserHomeFollow(String followState) {
        mLiveAnchorInformation.setFollowStatus(TextUtils.equals("2", followState) ? 1 : 0);
        if (TextUtils.equals("2", followState)) {
            showGuideFansDialog();
        }
    }

    /**
     * Builds a single box-gift animation from the response. The receive name is set to the current
     * time in millis.
     */
    @Subscriber(tag = "OPEN_BOX_GIFT_REQUEST_OK")
    public void openBoxGiftRequestOk(Object obj) {
        if (obj instanceof RoomBoxGiftBean) {
            RoomBoxGiftBean roomBoxGiftBean = (RoomBoxGiftBean) obj;
            MessageGiftAnimationBean messageGiftAnimationBean = new MessageGiftAnimationBean();
            messageGiftAnimationBean.animateUrl = roomBoxGiftBean.getAnimateUrl();
            messageGiftAnimationBean.animationType = 0;
            messageGiftAnimationBean.giftNum = 1;
            messageGiftAnimationBean.isBoxGift = true;
            messageGiftAnimationBean.giftIcon = roomBoxGiftBean.getStaticIcon();
            messageGiftAnimationBean.setViewReceiveName("" + System.currentTimeMillis());
            showGiftAnimation(messageGiftAnimationBean);
        }
    }

    @Subscriber(tag = "EVENT_OPEN_GIFT_FRAGMENT_AND_SELECT")
    public void openGiftFragmentAndSelect(String event) {
        fillSelectSendUserGift();
        openGiftPlugin();
    }

    /**
     * Shows the prize marquee only if nothing is queued, then queues it either way.
     */
    @Subscriber(tag = "EVENT_RECEIVE_FLOWER_PRIZE_PMD_MESSAGE")
    public void playFlowerPmdPrize(Object obj) {
        MessageFlowerPrizeNoticeBean messageFlowerPrizeNoticeBean = (MessageFlowerPrizeNoticeBean) obj;
        if (marqueeQueue.isEmpty()) {
            WaterPrizeMarqueeView waterPrizeMarqueeView = mWaterPrizeMarqueeView;
            if (waterPrizeMarqueeView != null) {
                waterPrizeMarqueeView.show(messageFlowerPrizeNoticeBean);
            }
        }
        marqueeQueue.add(messageFlowerPrizeNoticeBean);
    }

    /**
     * Needs currentLiveInfo. Each field is joined with an empty string, so a null becomes the text
     * "null".
     */
    public void fillSelectSendUserGift() {
        selectSendUserGift.roomId = "" + currentLiveInfo.roomId;
        selectSendUserGift.liveTypeId = "" + currentLiveInfo.liveTypeId;
        selectSendUserGift.anchorCustomerId = "" + currentLiveInfo.anchorCustomerId;
        selectSendUserGift.anchorUid = "" + currentLiveInfo.anchorUid;
        selectSendUserGift.headPortraitUrl = "" + currentLiveInfo.headPortraitUrl;
        selectSendUserGift.nickName = "" + currentLiveInfo.nickName;
        selectSendUserGift.liveDetailId = "" + currentLiveInfo.liveDetailId;
    }

    /**
     * Hides the flower entry, switches it off in the input and tells the topic manager it is
     * closed.
     */
    @Subscriber(tag = "EVENT_RECEIVE_CLOSE_FLOWER_ENTRANCE")
    public void receiveCloseFlower(Object obj) {
        mRlFloatFlower.setVisibility(View.GONE);
        mInputView.setFlowerSwitch(0);
        PkTopicManager.getInstance().setFlowerClosed(true);
    }

    @Subscriber(tag = "im_receive_message")
    public void receiveContentMessage(Message message) {
        presenter.loadUnreadCount();
    }

    @Subscriber(tag = "RECEIVE_LIVE_GAME_SWITCH_CHANGE_MESSAGE")
    public void receiveLiveGameSwitchMq(LiveGameSwitchMQBean.ContentBean contentBean) {
        if (contentBean != null) {
            gameSwitch = contentBean.getGameSwitch();
        }
    }

    /**
     * Subscribes the PK view again for the current room after a reconnect.
     */
    @Subscriber(tag = "EVENT_RECONNECT_SUBCRIBE_TOPIC")
    public void reconnectSubcribeTopic(String event) {
        if (currentLiveInfo != null) {
            PkTopicManager.getInstance().subscribe(currentLiveInfo.roomId, mViewPk, this, 1);
        }
    }

    @Subscriber(tag = "RECEIVE_REFRESH_BISAI_API")
    public void refreshBisaiApi(String event) {
        if ("qualifying".equals(hotContestsConfig.getBizCode())) {
            presenter.loadHotContestsConfig(currentLiveInfo.anchorCustomerId);
        } else {
            presenter.loadHotContestsConfig(currentLiveInfo.anchorCustomerId);
        }
    }

    @Subscriber(tag = "REFRESH_TASK_RED_POINT")
    public void refreshTaskRedPoint(Object obj) {
        presenter.loadTaskRedPoint(LoginManager.getCustomerId(), 1);
    }

    @Subscriber(tag = "EVENT_OPEN_XTG_DIALOG_TO_REFRESH_BANNER")
    public void refreshXtgBanner(String event) {
        ChatRoomBalloonView chatRoomBalloonView = view_balloon;
        if (chatRoomBalloonView != null) {
            chatRoomBalloonView.refreshXtgBanner();
        }
    }

    /**
     * Stops playback, quits the chat room, exits the live room, leaves the media channel and
     * clears notices, gift views and the live cache. Private-chat and water-game dialogs are
     * dismissed only if showing. Used by releaseAndInit before the next room loads.
     */
    @Override
    public void release() {
        BubblePanelView.dismiss();
        SlideMenu slideMenu = mSmMenu;
        if (slideMenu != null) {
            slideMenu.close();
        }
        CarView carView = mCarView;
        if (carView != null) {
            carView.stop();
        }
        BannerPageView bannerPageView = mBpvBanner;
        if (bannerPageView != null) {
            bannerPageView.release();
        }
        RedPackageView redPackageView = mRedpView;
        if (redPackageView != null) {
            redPackageView.release();
        }
        LiveChatRoomModel chatRoomModel = imChatModel;
        if (chatRoomModel != null) {
            chatRoomModel.quitChatRoom();
            imChatModel.clearMessages();
        }
        CarView carView2 = mCarView;
        if (carView2 != null) {
            carView2.release();
        }
        AudiencePresenter audiencePresenter = presenter;
        if (audiencePresenter != null && !TextUtils.isEmpty(roomId)) {
            presenter.exitLiveRoom(roomId);
        }
        Fragment fragment = privateChatFragment;
        if (fragment != null && fragment.isVisible()) {
            privateChatFragment.dismissAllowingStateLoss();
        }
        MediaEngine.getInstance().leaveChannel();
        NoticeManager.getInstance().clear();
        releaseGiftViews();
        LiveCacheHelper.clear();
        DialogFragment waterGameDialog = waterFlowerGameFragment;
        if (waterGameDialog != null && waterGameDialog.getDialog() != null && waterFlowerGameFragment.getDialog().isShowing()) {
            waterFlowerGameFragment.dismiss();
        }
    }

    @Subscriber(tag = "ON_TAP_WELCOME")
    public void sendWelcomeEvent(String nickName) {
        sendWelcomeMessage(nickName);
    }

    /**
     * A manage level of -1 means none was given, so the room's own level is used. The loaded card
     * arrives in onUserCardLoaded.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void showUserCard(UserCardEvent event) {
        Bundle bundle = event.getBundle();
        String viewUserUid = bundle.getString("view_user_uid");
        String viewCustomerId = bundle.getString("view_customer_id");
        String cardRoomId = bundle.getString("room_id");
        int manageLevel = bundle.getInt("login_manage_level", -1);
        if (manageLevel == -1) {
            manageLevel = currentLiveInfo.loginManageLevel;
        }
        presenter.loadUserCard(viewUserUid, viewCustomerId, LoginManager.getUid(), LoginManager.getCustomerId(), cardRoomId, manageLevel);
    }

    @Override
    public void onHotWordsLoaded(List<LiveHotWordsBean> list) {
        imChatModel.setHotWords(list);
        mViewGuideHotWord.setHotWord(list, imChatModel, mViewGuide);
    }

    /**
     * Runs only with flower permission 1. Remaining seconds are the configured duration minus the
     * time since the flower time; for example, 300 s configured and 20 s elapsed leaves 280 s.
     */
    @Subscriber(tag = "RECEIVE_FLOWER_CHANGE_MESSAGE")
    public void updateFlowerChange(Object obj) {
        if (flowerPermission == 1) {
            FlowerChangeMQMessage.ContentBean contentBean = (FlowerChangeMQMessage.ContentBean) obj;
            floatFlowerHideAnimator.start();
            mRlFloatFlower.setVisibility(View.VISIBLE);
            int elapsedSeconds = (int) TimeUtil.diffSeconds(System.currentTimeMillis(), contentBean.getFlowerTime());
            int flowerSecond = contentBean.getFlowerSecond() - elapsedSeconds;
            startFlowerCountDown(flowerSecond);
            mTvCountDown.setText(TimeUtil.formatSeconds(flowerSecond));
            return;
        }
        mRlFloatFlower.setVisibility(View.GONE);
    }

    @Subscriber(tag = "update_unread_msg")
    public void updateUnReadMsg(String event) {
        presenter.loadUnreadCount();
    }

    /**
     * Reloads the room as the new user after clearing red packets, chat and notices. If the room's
     * appId equals the logged-in appId, it opens StartLiveActivity and finishes the host.
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void userLogin(User user) {
        mRedpView.release();
        imChatModel.quitChatRoom();
        imChatModel.clearMessages();
        NoticeManager.getInstance().clear();
        presenter.loadLiveInfo(roomId, false);
        if (TextUtils.equals(currentLiveInfo.appId, LoginManager.getAppId())) {
            startActivity(new Intent(this.context, StartLiveActivity.class));
            ((FragmentActivity) this.context).finish();
        }
    }

    /**
     * Also clears the stored biz code so it does not point at a hidden contest.
     */
    @Override
    public void hideHotContests() {
        RelativeLayout relativeLayout = mRlBisai;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout2 = mLlBisaiMarquee;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.GONE);
        }
        CountDownTimer countDownTimer = bisaiCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            bisaiCountDownTimer = null;
        }
        FrameLayout frameLayout = mViewSwitcher;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        SpHelper.putString(this.context, "HOT_CONTESTS_BIZ_CODE", "");
    }

    /**
     * Resets the disconnect time and uses the pending guide flag once. A new instance is created
     * on each call and attached to layout_container; the send listener is set after commit.
     */
    public void openGiftPlugin() {
        disconnectTimeMillis = 0L;
        giftPluginFragment = GiftPluginFragment.newInstance(selectSendUserGift, guideGiftPending);
        guideGiftPending = false;
        giftPluginFragment.setSourcePage("live_room_page");
        giftPluginFragment.setFirstRechargeStatus(firstRechargeStatus);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (giftPluginFragment.isAdded()) {
            transaction.show(giftPluginFragment);
        } else {
            transaction.add(R.id.layout_container, giftPluginFragment);
        }
        transaction.commitAllowingStateLoss();
        giftPluginFragment.setOnGiftSendListener(this);
    }

    /**
     * Any exception while showing the result animation is dropped.
     */
    @Override
    public void showPkResultAnime(int result) {
        try {
            PkResultAnimeFragment fragment = PkResultAnimeFragment.newInstance(result);
            if (fragment.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
            fragment.show(getChildFragmentManager(), "PkResultAnimeFragment");
        } catch (Exception ignored) {
        }
    }

    /**
     * Saves the status and passes it to the input's more-menu indicator.
     */
    @Override
    public void onTaskPointStatus(int status) {
        SpHelper.putInt(this.context, "live_room_task_point_status", status);
        LiveInputView liveInputView = mInputView;
        if (liveInputView != null) {
            liveInputView.setMoreMsgViewVisibity(status);
        }
    }

    @Override
    public void onWelcomeWordsLoaded(List<String> list) {
        if (list != null && list.size() > 0) {
            lanternImageList = list;
        }
    }

    @Override
    public void setGameSwitch(int gameSwitch) {
        this.gameSwitch = gameSwitch;
    }

    @Override
    public void sendRoomRedPackage() {
        MessageRedPackageMarqueeBean messageRedPackageMarqueeBean = roomRedPackageInfo;
        if (messageRedPackageMarqueeBean != null && messageRedPackageMarqueeBean.bonusType == 1) {
            ImMessageSender.sendRedPackageMarquee(messageRedPackageMarqueeBean);
            roomRedPackageInfo = null;
        }
    }

    /**
     * Dismisses the anchor popup on any touch. Touches within 100 ms of each other are ignored
     * after that. When the hot-word guide is visible, it is hidden and the gift guide is shown;
     * otherwise a visible gift guide is hidden.
     */
    @Override
    public void onRoomTouched() {
        LiveAnchorInformation liveAnchorInformation = mLiveAnchorInformation;
        if (liveAnchorInformation != null) {
            liveAnchorInformation.dismissPopup();
        }
        if (!ClickUtils.isFastClick(100)) {
            RelativeLayout relativeLayout = mViewGuideHotWord;
            if (relativeLayout == null || relativeLayout.getVisibility() != 0) {
                RelativeLayout relativeLayout2 = mViewGuide;
                if (relativeLayout2 != null && relativeLayout2.getVisibility() == 0) {
                    mViewGuide.setVisibility(View.GONE);
                }
            } else {
                mViewGuideHotWord.setVisibility(View.GONE);
                mViewGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscriber(tag = "update_live_msg_red_view")
    public void receiveContentMessage(String event) {
        presenter.loadUnreadCount();
    }

    @Override
    public MessageGiftAnimationBean getRoomGiftInfo() {
        return roomGiftInfo;
    }

    @Override
    public void onRankPhotosLoaded(List<LiveRankPhotosBean> list) {
        mLiveAnchorInformation.setRankPhotos(list);
    }

    @Override
    public void onReleaseAndInit(int loginId) {
        releaseAndInit(loginId, 0);
    }

    /**
     * Reports the leave when room info exists and always leaves the media channel. leaveType 1
     * also posts NEXT_ROOM and, if a game was running, restores the normal layout. That restore
     * uses messageListParams, which must have been read earlier.
     */
    @Override
    public void leaveRoom(int leaveType) {
        if (this.currentLiveInfo != null) {
            AudiencePresenter audiencePresenter = this.presenter;
            String uid = LoginManager.getUid();
            CurrentLiveInfoBean currentLiveInfoBean = this.currentLiveInfo;
            audiencePresenter.reportLeaveRoom(uid, currentLiveInfoBean.roomId, currentLiveInfoBean.liveTypeId, leaveType);
        }
        MediaEngine.getInstance().leaveChannel();
        if (leaveType == 1) {
            EventBusHelper.postTag("NEXT_ROOM");
            LiveAnchorInformation liveAnchorInformation = this.mLiveAnchorInformation;
            if (liveAnchorInformation != null) {
                liveAnchorInformation.dismissPopup();
            }
            CurrentLiveInfoBean currentLiveInfoBean2 = this.currentLiveInfo;
            if (currentLiveInfoBean2 != null && currentLiveInfoBean2.gameState == 1) {
                currentLiveInfoBean2.gameState = 0;
                mSmMenu.setCanScroll(true);
                ((AudienceActivity) this.context).setSlideEnabled(true);
                mBridgeWebView.setVisibility(View.GONE);
                messageListParams.addRule(3, R.id.view_pk);
                messageListParams.removeRule(12);
                messageListParams.height = -1;
                messageListParams.width = DisplayUtils.dp2px(245);
                mIvTap.setVisibility(View.GONE);
                mRvMessageList.setBackgroundResource(0);
                game_banner.setVisibility(View.VISIBLE);
                view_balloon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE.
     */
    @Override
    public void setBannerVisible(boolean visible) {
        int visibility = 0;
        RelativeLayout relativeLayout = rl_banner;
        if (!visible) {
            visibility = 8;
        }
        relativeLayout.setVisibility(visibility);
    }

    /**
     * Picks a random template and fills in the nickname, so "Hi {}" with "Ann" becomes "Hi Ann".
     * The message is both sent and inserted locally. Nothing happens without templates.
     */
    private void sendWelcomeMessage(String nickName) {
        List<String> list = lanternImageList;
        if (list != null && list.size() > 0) {
            String welcome = lanternImageList.get(new Random().nextInt(lanternImageList.size())).replace("{}", nickName);
            ChatSender.sendWelcome(welcome);
            ChatSender.insertWelcome(welcome);
        }
    }

    /**
     * Sets the red package, then asks for pending packages, which arrive in onWaitReceiveRedpInfo.
     */
    @Override
    public void onRedPackageInfo(String redPackageId, String redPackageInfo) {
        mRedpView.setRedPackage(redPackageId, redPackageInfo);
        presenter.loadWaitReceiveRedp();
    }

    /**
     * Releases the current room and resets presenter state. It then hands loginId and isLiveHot to
     * the handler as message 1, delivered 500 ms later.
     */
    public void releaseAndInit(int loginId, int isLiveHot) {
        Log.d("TAG", "releaseAndInit: " + loginId + " roomId " + isLiveHot);
        release();
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            ((AudiencePresenter) basePresenter).initRoomState();
        }
        android.os.Message message = android.os.Message.obtain();
        message.arg1 = loginId;
        message.arg2 = isLiveHot;
        message.what = 1;
        this.handler.sendMessageDelayed(message, 500L);
    }

    /**
     * Creates the player if needed and queues the gift only when it targets the current room.
     */
    private void playRoomGiftAnimation(MessageGiftAnimationBean messageGiftAnimationBean) {
        mIvBoxGift.setVisibility(View.GONE);
        if (voiceGiftUtil == null) {
            voiceGiftUtil = new VoiceGiftUtil(this.context, mSVGAImageView, mSvgaWebView, mVideoSurfaceView);
        }
        if (!TextUtils.isEmpty(this.roomId) && TextUtils.equals(messageGiftAnimationBean.getTargetId(), this.roomId)) {
            enqueueGiftAnimation(messageGiftAnimationBean);
        }
    }

    /**
     * Reports task 3 (watch time) or task 1 (chat) only when that task is not yet done; other ids
     * are ignored. It does nothing once the host activity is destroyed.
     */
    @Override
    public void onDailyTaskTrigger(int taskId, String taskValue) {
        if (this.context != null && !((FragmentActivity) this.context).isDestroyed()) {
            if (taskId == 3) {
                DailyTaskBean dailyTaskBean2 = this.dailyTaskBean;
                if (dailyTaskBean2 != null && !dailyTaskBean2.isTaskLookTime()) {
                    this.presenter.reportDailyTask(this.currentLiveInfo.anchorCustomerId, LoginManager.getCustomerId(), this.roomId, "" + taskId, taskValue);
                }
            } else if (taskId == 1) {
                DailyTaskBean dailyTaskBean3 = this.dailyTaskBean;
                if (dailyTaskBean3 != null && !dailyTaskBean3.isTaskChat()) {
                    this.presenter.reportDailyTask(this.currentLiveInfo.anchorCustomerId, LoginManager.getCustomerId(), this.roomId, "" + taskId, taskValue);
                }
            }
        }
    }

    /**
     * Both specs are UNSPECIFIED (mode 0), so the result is the view's natural width.
     */
    public int measureViewWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredWidth();
    }

    /**
     * Queues the animation only for gifts aimed at this room whose animation flag is 1.
     */
    public void handleGiftMessage(MessageGiftBean messageGiftBean) {
        if (voiceGiftUtil == null) {
            voiceGiftUtil = new VoiceGiftUtil(this.context, mSVGAImageView, mSvgaWebView, mVideoSurfaceView);
        }
        MessageGiftAnimationBean giftMsgVO = messageGiftBean.getGiftMsgVO();
        if (!TextUtils.isEmpty(this.roomId) && TextUtils.equals(messageGiftBean.getTargetId(), this.roomId) && giftMsgVO != null && giftMsgVO.animateFlag == 1) {
            enqueueGiftAnimation(giftMsgVO);
        }
    }

    @Override
    public void onUserTaskConfig(int index) {
        SpHelper.putInt(this.context, "user_task_config", index);
    }

    /**
     * Copies the prepared parts into one chat gift message addressed to this room.
     */
    private void sendGiftToIm(GiftSendBean giftSendBean, int type) {
        MessageGiftBean messageGiftBean = new MessageGiftBean();
        messageGiftBean.setType(type);
        messageGiftBean.setTargetId(this.roomId);
        messageGiftBean.setReceiveUserUid(giftSendBean.receiveUserUid);
        messageGiftBean.setMsgIdentifier(giftSendBean.msgIdentifier);
        messageGiftBean.setPmdMsgVO(giftSendBean.pmdMsgVO);
        messageGiftBean.setBannerMsgVO(giftSendBean.bannerMsgVO);
        messageGiftBean.setGiftMsgVO(giftSendBean.giftMsgVO);
        messageGiftBean.setBalloonMsgVO(giftSendBean.balloonMsgVO);
        ImMessageSender.sendGiftMessage(messageGiftBean);
    }

    /**
     * Clears the worn medal when no medal info exists, none is worn, no room has loaded, or the
     * viewer's manage level is 5.
     */
    @Override
    public void onMedalInfoLoaded(CurrentMedalInfo currentMedalInfo) {
        if (currentMedalInfo != null) {
            mInputView.setMedalInfo(currentMedalInfo);
        }
        if (currentMedalInfo == null || !currentMedalInfo.isIsWear() || this.currentLiveInfo == null || this.currentLiveInfo.loginManageLevel == 5) {
            MedalHelper.setWearMedal("", "");
        } else {
            MedalHelper.setWearMedal(currentMedalInfo.getMedalUrl(), currentMedalInfo.getName());
        }
    }

    @Override
    public void onAdvertisingLoaded(List<LiveAdvertisingBean> advertising) {
        mBpvBanner.setData(advertising);
    }

    /**
     * Copies this room and the box-gift fields into the marquee bean. Type 211 is queued whenever
     * the sender has a customer id; other types also need the message to target this room.
     */
    public void handleMarqueeGift(MessageGiftBean messageGiftBean) {
        MessageGiftMarqueeBean pmdMsgVO = messageGiftBean.getPmdMsgVO();
        pmdMsgVO.targetId = this.roomId;
        pmdMsgVO.boxGiftFlag = messageGiftBean.boxGiftFlag;
        pmdMsgVO.boxGiftName = messageGiftBean.boxGiftName;
        if (messageGiftBean.sendUser != null && pmdMsgVO.getType() == 211 && messageGiftBean.sendUser.getCustomerId() != null) {
            enqueueGiftMarquee(pmdMsgVO);
        } else if (!TextUtils.isEmpty(this.roomId) && messageGiftBean.sendUser != null && messageGiftBean.sendUser.getCustomerId() != null && TextUtils.equals(messageGiftBean.getTargetId(), roomId)) {
            enqueueGiftMarquee(pmdMsgVO);
        }
    }

    /**
     * Gifts with giftNum 0 are dropped. The view is resized and filled only when the queue was
     * empty, because only then does this item play at once.
     */
    public void enqueueGiftMarquee(MessageGiftMarqueeBean messageGiftMarqueeBean) {
        if (messageGiftMarqueeBean.giftNum != 0) {
            if (marqueeQueue.isEmpty()) {
                resizeMarqueeView(messageGiftMarqueeBean);
                mInformationBroadCastView.setData(messageGiftMarqueeBean);
            }
            marqueeQueue.add(messageGiftMarqueeBean);
        }
    }

    @Override
    public void onMyBubblesLoaded(List<MyDressListBean.MyBubbleBean> list) {
        if (this.context != null && !((FragmentActivity) this.context).isFinishing() && list != null) {
            LiveRoomCache.getInstance().saveMyBubbles(this.context, list);
        }
    }

    /**
     * Shows the medal dialog only when a free-gift pattern is given, then reloads medal info.
     */
    @Override
    public void onFansUpgrade(MessageFansUpgradeBean messageFansUpgradeBean) {
        if (!TextUtils.isEmpty(messageFansUpgradeBean.getFreeGiftPattern())) {
            GetMedalDialogFragment medalDialog = GetMedalDialogFragment.newInstance(MedalHelper.getCurrentUser().getName(), messageFansUpgradeBean.medalName, messageFansUpgradeBean.getBackgroundImageURL(), messageFansUpgradeBean.getFreeGiftPattern(), messageFansUpgradeBean.freeGiftName, String.valueOf(messageFansUpgradeBean.getFreeGiftQuantity()));
            medalDialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), "");
        }
        presenter.loadMedalInfo();
    }

    /**
     * A status of 0 disables chat input; any other value enables it.
     */
    @Override
    public void onChatRoomStatus(int charRoomStatus) {
        LiveInputView liveInputView = mInputView;
        if (liveInputView != null) {
            liveInputView.setChatEnabled(charRoomStatus != 0);
        }
    }

    /**
     * With an empty queue, a web or mp4 animation starts at once and the banner text is filled in.
     * A web or mp4 gift is then queued giftNum times, so 3 adds 3 entries. An SVGA gift plays
     * directly through SvgaGiftPlayer and is not queued.
     */
    public void enqueueGiftAnimation(MessageGiftAnimationBean messageGiftAnimationBean) {
        if (giftAnimationQueue.isEmpty() && messageGiftAnimationBean.getQualityAnimateUrl() != null) {
            if (GiftFileType.isWebAnimation(messageGiftAnimationBean.getQualityAnimateUrl()) || messageGiftAnimationBean.getQualityAnimateUrl().endsWith(".mp4")) {
                ImageView imageView = iv_svgbg;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                voiceGiftUtil.getPlayer(1).play(rel_svg, line_bottomgift, messageGiftAnimationBean.getQualityAnimateUrl());
            }
            tv_sender.setText(messageGiftAnimationBean.sendNickName);
            tv_receiver.setText(messageGiftAnimationBean.receiveNickName);
            tv_giftname.setText(messageGiftAnimationBean.giftName);
            resizeGiftBanner();
        }
        if (messageGiftAnimationBean.getQualityAnimateUrl() != null) {
            if (GiftFileType.isWebAnimation(messageGiftAnimationBean.getQualityAnimateUrl()) || messageGiftAnimationBean.getQualityAnimateUrl().endsWith(".mp4")) {
                for (int i = 0; i < messageGiftAnimationBean.giftNum; i++) {
                    giftAnimationQueue.add(messageGiftAnimationBean);
                }
            } else if (GiftFileType.isSvga(messageGiftAnimationBean.getQualityAnimateUrl())) {
                rel_svg.setVisibility(View.VISIBLE);
                line_bottomgift.setVisibility(View.VISIBLE);
                SvgaGiftPlayer.play(this, messageGiftAnimationBean.getQualityAnimateUrl(), mSVGAImageView, rel_svg, line_bottomgift);
                tv_sender.setText(messageGiftAnimationBean.sendNickName);
                tv_receiver.setText(messageGiftAnimationBean.receiveNickName);
                tv_giftname.setText(messageGiftAnimationBean.giftName);
                resizeGiftBanner();
            }
        }
    }

    /**
     * Updates the chat model, sends and shows the gift, then removes any fan-guide dialog; errors
     * in that removal are ignored.
     */
    @Override
    public void onGiftSendSuccess(GiftSendBean giftSendBean, int type) {
        imChatModel.onGiftSent();
        handleGiftSend(giftSendBean, type);
        try {
            DialogFragment guideFansDialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("GuideFansDialog");
            if (guideFansDialog != null) {
                getChildFragmentManager().beginTransaction().remove(guideFansDialog).commit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a single animation for the marquee's room with giftNum 1 and stores it in
     * roomGiftInfo.
     */
    private void buildGiftAnimation(MessageGiftMarqueeBean messageGiftMarqueeBean) {
        roomGiftInfo = new MessageGiftAnimationBean();
        MessageGiftAnimationBean messageGiftAnimationBean = roomGiftInfo;
        messageGiftAnimationBean.targetId = messageGiftMarqueeBean.roomId;
        messageGiftAnimationBean.animateUrl = messageGiftMarqueeBean.animateUrl;
        messageGiftAnimationBean.highAnimateUrl = messageGiftMarqueeBean.highAnimateUrl;
        messageGiftAnimationBean.sendNickName = messageGiftMarqueeBean.sendUserNickName;
        messageGiftAnimationBean.receiveNickName = messageGiftMarqueeBean.receiveUserNickName;
        messageGiftAnimationBean.giftName = messageGiftMarqueeBean.giftName;
        messageGiftAnimationBean.giftNum = 1;
    }

    /**
     * The dialog timer is armed only when nothing has been recharged (0) and the status is "1". A
     * null result turns the first-recharge marker off.
     */
    @Override
    public void onDisplayFirstCharge(DisplayFirstCharge displayFirstCharge) {
        if (displayFirstCharge != null) {
            if (displayFirstCharge.getRechargeStatus() == 0 && "1".equals(displayFirstCharge.getStatus())) {
                showFirstRechargeDialogIfNeeded();
            }
            firstRechargeStatus = displayFirstCharge.getStatus();
            LiveInputView liveInputView = mInputView;
            if (liveInputView != null) {
                liveInputView.setFirstRechargeChange(TextUtils.equals(displayFirstCharge.getStatus(), "1"));
                return;
            }
            return;
        }
        mInputView.setFirstRechargeChange(false);
    }

    /**
     * Opens a new dialog unless one is already showing.
     */
    @Override
    public void onFirstChargeBonus(FirstChargeBonus firstChargeBonus) {
        FirstRechargeFragmentDialog firstRechargeFragmentDialog = firstRechargeDialog;
        if (firstRechargeFragmentDialog == null || firstRechargeFragmentDialog.getDialog() == null || !firstRechargeDialog.getDialog().isShowing()) {
            firstRechargeDialog = FirstRechargeFragmentDialog.newInstance(2, 0, firstChargeBonus);
            firstRechargeDialog.setSourcePage("live_room_page");
            firstRechargeDialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), "first_recharge");
        }
    }

    /**
     * Candidate ids skip the current room and, when a cache was adopted, ids already in
     * localRoomIds. With no cache, the list restarts as just the current room. Otherwise the
     * current room moves to just after the previous room: [A,B,C] with previous B and current D
     * becomes [A,B,D,C]. If the previous room is missing from the list, the current room is only
     * removed.
     */
    @Override
    public void onRoomIdsLoaded(String[] roomIds) {
        if (roomIds != null && roomIds.length > 0) {
            this.serverRoomIds.clear();
            for (String id : roomIds) {
                if (!TextUtils.equals(id, this.roomId) && (this.localCacheEmpty || !this.localRoomIds.contains(id))) {
                    this.serverRoomIds.add(id);
                }
            }
        }
        if (this.localCacheEmpty) {
            this.localRoomIds.clear();
            this.localRoomIds.add(this.roomId);
        } else {
            String previousRoomId = LiveRoomCache.getInstance().getPreviousRoomId();
            if (!TextUtils.isEmpty(previousRoomId) && !TextUtils.equals(previousRoomId, this.roomId)) {
                if (this.localRoomIds.contains(this.roomId)) {
                    this.localRoomIds.remove(this.roomId);
                }
                if (this.localRoomIds.indexOf(previousRoomId) != -1) {
                    ArrayList<String> arrayList = this.localRoomIds;
                    arrayList.add(arrayList.indexOf(previousRoomId) + 1, this.roomId);
                }
            }
        }
        com.blankj.utilcode.util.da.b(new Object[]{"加入房间成功", "当前房间号" + this.roomId, "ServerRoomList: " + this.serverRoomIds.toString(), "LocalRoomList: " + this.localRoomIds.toString()});
        // Later loads treat the list as this fragment's own rather than a cached one.
        this.localCacheEmpty = true;
        EventBusHelper.post("live_local_cache_change", this.localRoomIds);
    }

    /**
     * Shows the red-package marquee only if nothing is queued, then queues it either way.
     */
    public void enqueueRedPackageMarquee(MessageRedPackageMarqueeBean messageRedPackageMarqueeBean) {
        if (marqueeQueue.isEmpty()) {
            RedPackageMarqueeView redPackageMarqueeView = view_red_package_marquee;
            if (redPackageMarqueeView != null) {
                redPackageMarqueeView.show(messageRedPackageMarqueeBean);
            }
        }
        marqueeQueue.add(messageRedPackageMarqueeBean);
    }

    /**
     * Makes the broadcast view as wide as its content plus padding: 100 dp for box gifts (flag
     * "1"), otherwise 50 dp.
     */
    public void resizeMarqueeView(MessageGiftMarqueeBean messageGiftMarqueeBean) {
        int contentWidth;
        int extraWidth;
        if ("1".equals(messageGiftMarqueeBean.boxGiftFlag)) {
            contentWidth = mInformationBroadCastView.measureContentWidth(messageGiftMarqueeBean);
            extraWidth = DisplayUtils.dip2px(this.context, 100.0f);
        } else {
            contentWidth = mInformationBroadCastView.measureContentWidth(messageGiftMarqueeBean);
            extraWidth = DisplayUtils.dip2px(this.context, 50.0f);
        }
        int width = contentWidth + extraWidth;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mInformationBroadCastView.getLayoutParams();
        layoutParams.width = width;
        mInformationBroadCastView.setLayoutParams(layoutParams);
        mInformationBroadCastView.setCurrentWidth(width);
    }

    /**
     * Shows the special-number mark when the user's uid differs from their appId.
     */
    @Override
    public void onUserInfoLoaded(User user) {
        if (this.mLiveAnchorInformation != null && user != null) {
            int visibility = !TextUtils.equals(user.uid, user.appId) ? 0 : 8;
            this.mLiveAnchorInformation.setImgSpecialNumber(visibility);
        }
    }

    /**
     * A null result finishes the host. Otherwise this becomes the new room: the PK topic
     * subscribes, view-page end is posted for the old roomId, roomId and daily tasks switch over,
     * and the media channel and chat room are joined. It then starts the per-room loads. Room ids
     * are fetched only when no server candidates remain. The layout follows the room's game state,
     * and open invite dialogs are closed.
     */
    @Override
    public void onLiveInfoLoaded(CurrentLiveInfoBean currentLiveInfoBean, boolean rejoin) {
        mBridgeWebView.setVisibility(View.GONE);
        if (currentLiveInfoBean == null) {
            ToastHelper.show("服务连接异常~");
            Context context = this.context;
            if (context != null) {
                ((FragmentActivity) context).finish();
            }
            return;
        }
        PkTopicManager.getInstance().subscribe(currentLiveInfoBean.roomId, mViewPk, this, 1);
        User user = LoginManager.getUser();
        if (user != null) {
            user.headFrameUrl = currentLiveInfoBean.loginHeadFrameUrl;
            LoginManager.saveUser(user);
        }
        this.currentLiveInfo = currentLiveInfoBean;
        presenter.loadHotContestsConfig(this.currentLiveInfo.anchorCustomerId);
        if (!TextUtils.equals(this.roomId, currentLiveInfoBean.roomId)) {
            EventBusHelper.post("ON_VIEW_PAGE_START", new RoomViewPageBean(0));
            RoomViewPageBean roomViewPageBean = new RoomViewPageBean(0);
            roomViewPageBean.roomId = this.roomId;
            roomViewPageBean.sourcePage = this.sourcePage;
            EventBusHelper.post("ON_VIEW_PAGE_END", roomViewPageBean);
        }
        this.roomId = currentLiveInfoBean.roomId;
        this.dailyTaskBean = new DailyTaskBean();
        CurrentLiveInfoBean currentLiveInfoBean2 = this.currentLiveInfo;
        // The mic flag is followed only while live; otherwise the mic shows as open.
        if (currentLiveInfoBean2.liveState == 1) {
            this.mLiveAnchorInformation.setMicOpen(currentLiveInfoBean2.micSwitch == 1);
        } else {
            this.mLiveAnchorInformation.setMicOpen(true);
        }
        fillSelectSendUserGift();
        setBannerVisible(true);
        mViewPk.reset();
        mRedpView.setTimestamp(this.currentLiveInfo.timestamp);
        MediaInfo mediaInfo = MediaInfoFactory.create(this.currentLiveInfo, this.sourcePage);
        MediaEngine.getInstance().joinChannel(mediaInfo);
        MediaEngine.getInstance().setMuted(false);
        if (this.view_balloon != null) {
            this.view_balloon.setData(this.currentLiveInfo, this.sourcePage);
            this.view_balloon.setAnchorCustomerId(this.currentLiveInfo.anchorCustomerId);
        }
        // Guests join the chat room without rejoin handling.
        if (LoginManager.isLogin()) {
            this.imChatModel.joinRoom(currentLiveInfoBean, rejoin);
        } else {
            this.imChatModel.joinRoomAsGuest(currentLiveInfoBean);
        }
        NoticeManager.getInstance().start();
        this.presenter.loadAdvertising(currentLiveInfoBean.appId, currentLiveInfoBean.liveTypeId, currentLiveInfoBean.roomId);
        this.presenter.loadRoomConfig(currentLiveInfoBean.appId, currentLiveInfoBean.liveTypeId);
        this.mLiveAnchorInformation.setLiveInfo(currentLiveInfoBean);
        this.mLiveAnchorInformation.setSourcePage(this.sourcePage);
        this.mInputView.setSourcePage(this.sourcePage);
        this.mInputView.setCurrentLiveInfoBean(this.currentLiveInfo);
        this.presenter.loadRankPhotos("", this.currentLiveInfo.anchorUid, this.roomId, "2");
        this.presenter.loadRedPackageInfo(this.roomId);
        this.presenter.loadFlowerSwitch(this.roomId, this.currentLiveInfo.anchorCustomerId);
        this.presenter.loadHotWords(this.roomId, this.currentLiveInfo.liveTypeId, "1");
        Context context2 = this.context;
        if (context2 instanceof AudienceActivity) {
            AudienceActivity audienceActivity = (AudienceActivity) context2;
            if (audienceActivity.getShareHelper() != null) {
                audienceActivity.getShareHelper().setShareBuilder(new ScreenShareBuilder("" + currentLiveInfoBean.anchorCustomerId, currentLiveInfoBean.headPortraitUrl, currentLiveInfoBean.nickName, currentLiveInfoBean.appId, currentLiveInfoBean.fansNum));
            }
        }
        this.game_banner.setRoomId(currentLiveInfoBean.roomId);
        this.game_banner.setSourcePage("live_room_page");
        this.game_banner.loadGames(currentLiveInfoBean.anchorUid, 1, currentLiveInfoBean.liveTypeId, getChildFragmentManager());
        this.mInputView.setRoomId(currentLiveInfoBean.roomId);
        this.presenter.loadMedalInfo();
        this.presenter.loadFirstChargeDisplay();
        this.presenter.loadXingGuanBanner();
        if (this.serverRoomIds.size() == 0) {
            this.presenter.loadRoomIds();
        }
        this.presenter.loadAnchorUser(currentLiveInfoBean.anchorCustomerId);
        this.presenter.loadUnreadCount();
        MessageGiftAnimationBean messageGiftAnimationBean = this.roomGiftInfo;
        if (messageGiftAnimationBean != null) {
            playRoomGiftAnimation(messageGiftAnimationBean);
            this.roomGiftInfo = null;
        }
        this.mViewGuide.setData(currentLiveInfoBean.headPortraitUrl);
        this.mViewGuideHotWord.setData(currentLiveInfoBean.headPortraitUrl);
        if (SpHelper.getBoolean(this.context, "SP_LIVE_PK_SHOW_SWITCH", false)) {
            this.presenter.loadPkState(this.roomId);
        }
        getGuideFansPresenter().setAttentionStatus(currentLiveInfoBean.attentionStatus);
        this.messageListParams = (RelativeLayout.LayoutParams) this.mRvMessageList.getLayoutParams();
        // With a game already running, the page loads without a role check and GameStateRunnable
        // runs 5 s later.
        if (this.currentLiveInfo.gameState == 1) {
            this.mSmMenu.setCanScroll(false);
            ((AudienceActivity) this.context).setSlideEnabled(false);
            initGameWebView("", "", false);
            new Handler().postDelayed(new GameStateRunnable(this), 5000L);
        } else {
            this.mSmMenu.setCanScroll(true);
            ((AudienceActivity) this.context).setSlideEnabled(true);
            this.messageListParams.addRule(3, R.id.view_pk);
            this.messageListParams.removeRule(12);
            this.messageListParams.height = -1;
            this.messageListParams.width = DisplayUtils.dp2px(245);
            this.mIvTap.setVisibility(View.GONE);
            this.mRvMessageList.setBackgroundResource(0);
            this.game_banner.setVisibility(View.VISIBLE);
            this.view_balloon.setVisibility(View.VISIBLE);
            this.rl_banner.setVisibility(View.VISIBLE);
        }
        DialogFragment inviteDialog = this.liveGameInviteDialog;
        if (inviteDialog != null && inviteDialog.getDialog() != null && this.liveGameInviteDialog.getDialog().isShowing()) {
            this.liveGameInviteDialog.dismiss();
        }
        DialogFragment receiveDialog = this.liveGameReceiveDialog;
        if (receiveDialog != null && receiveDialog.getDialog() != null && this.liveGameReceiveDialog.getDialog().isShowing()) {
            this.liveGameReceiveDialog.dismiss();
        }
        // Game view size: with a 1080 px width, height is 1188. The top margin is (screen height -
        // 1188 - 260 dp) / 2 + 100 dp; for example, with a 2340 px screen at 3x, that is (2340 -
        // 1188 - 780) / 2 + 300 = 486.
        if (this.mBridgeWebView != null) {
            this.webViewParams = (RelativeLayout.LayoutParams) this.mBridgeWebView.getLayoutParams();
            this.webViewParams.width = DisplayUtils.getScreenWidth(this.context);
            this.webViewParams.height = (int) (((double) this.webViewParams.width) * 1.1d);
            this.webViewParams.topMargin = (DisplayUtils.getScreenHeight(this.context) - webViewParams.height - DisplayUtils.dp2px(260)) / 2 + DisplayUtils.dp2px(100);
        }
    }

    /**
     * Fills an empty receiver name and head from the first receiver and tags every part with this
     * room before sending. The banner is then shown locally, but only with a non-zero type.
     * handleBannerGift skips non-box banners sent by the current user, so the sender sees theirs
     * through this path.
     */
    @Override
    public void handleGiftSend(GiftSendBean giftSendBean, int type) {
        MessageGiftMarqueeBean messageGiftMarqueeBean = giftSendBean.pmdMsgVO;
        if (!(messageGiftMarqueeBean == null || !TextUtils.isEmpty(messageGiftMarqueeBean.receiveUserNickName) || giftSendBean.receiverList == null || giftSendBean.receiverList.size() <= 0)) {
            giftSendBean.pmdMsgVO.receiveUserNickName = giftSendBean.receiverList.get(0).receiveNickName;
            giftSendBean.pmdMsgVO.receiveUserHead = giftSendBean.receiverList.get(0).receiveHeadUrl;
        }
        BaseBean baseBean = giftSendBean.pmdMsgVO;
        if (baseBean != null) {
            baseBean.setTargetId(this.roomId);
        }
        MessageGiftBannerBean messageGiftBannerBean = giftSendBean.bannerMsgVO;
        if (!(messageGiftBannerBean == null || !TextUtils.isEmpty(messageGiftBannerBean.receiveUserNickName) || giftSendBean.receiverList == null || giftSendBean.receiverList.size() <= 0)) {
            giftSendBean.bannerMsgVO.receiveUserNickName = giftSendBean.receiverList.get(0).receiveNickName;
            giftSendBean.bannerMsgVO.receiveUserHead = giftSendBean.receiverList.get(0).receiveHeadUrl;
        }
        BaseBean baseBean2 = giftSendBean.bannerMsgVO;
        if (baseBean2 != null) {
            baseBean2.setTargetId(this.roomId);
        }
        if (TextUtils.isEmpty(giftSendBean.giftMsgVO.receiveNickName) && giftSendBean.receiverList != null && giftSendBean.receiverList.size() > 0) {
            giftSendBean.giftMsgVO.receiveNickName = giftSendBean.receiverList.get(0).receiveNickName;
        }
        giftSendBean.giftMsgVO.setTargetId(this.roomId);
        BaseBean baseBean3 = giftSendBean.balloonMsgVO;
        if (baseBean3 != null) {
            baseBean3.setTargetId(this.roomId);
        }
        sendGiftToIm(giftSendBean, type);
        if (giftSendBean.bannerMsgVO != null && !TextUtils.isEmpty(this.roomId) && TextUtils.equals(giftSendBean.bannerMsgVO.getTargetId(), this.roomId)) {
            giftSendBean.bannerMsgVO.timeStamp = System.currentTimeMillis();
            MessageGiftBannerBean messageGiftBannerBean2 = giftSendBean.bannerMsgVO;
            if (messageGiftBannerBean2 != null && messageGiftBannerBean2.type != 0) {
                showGiftBanner(messageGiftBannerBean2);
            }
        }
    }

    /**
     * Remaining seconds use the server offset: a countDownTime 65000 ms ahead with no offset gives
     * 65. The old timer is cancelled first.
     */
    private void startBisaiCountDown(HotContestsConfigBean hotContestsConfigBean) {
        CountDownTimer countDownTimer = bisaiCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            bisaiCountDownTimer = null;
        }
        int remainingSeconds = (int) ((hotContestsConfigBean.getCountDownTime() - System.currentTimeMillis() - ServerTimeUtil.getTimeOffset(this.context)) / 1000L);
        bisaiCountDownTimer = new BisaiCountDownTimer(this, remainingSeconds * 1000, 1000L, hotContestsConfigBean).start();
    }

    /**
     * Stops with a toast when no game URL is stored. The current user is passed as type 1 when
     * they own the game, else -1. With checkUserType set, the page loads only when the view's user
     * type is not -1. The URL gets a random suffix from 0 to 59.
     */
    private void loadGameUrl(String playerId, String ownerId, boolean checkUserType) {
        String gameUrl = SpUtil.getString("SP_game_taiqiu_url", "");
        if (TextUtils.isEmpty(gameUrl)) {
            ToastUtil.show("请重新启动app以获取游戏地址");
            return;
        }
        this.mBridgeWebView.initUserData(0, 0, this.currentLiveInfo.roomTitle, this.roomId, ownerId, playerId, LoginManager.getNickName(), LoginManager.getHeadUrl(), TextUtils.equals(LoginManager.getCustomerId(), ownerId) ? 1 : -1, LoginManager.getGender());
        if (checkUserType) {
            if (this.mBridgeWebView.getUserType() != -1) {
                this.mBridgeWebView.loadUrl(gameUrl + new Random().nextInt(60));
            }
        } else {
            this.mBridgeWebView.loadUrl(gameUrl + new Random().nextInt(60));
        }
    }

    /**
     * Same rendering as onRoomBackgroundChange, but a null background is ignored.
     */
    @Override
    public void onBackgroundLoaded(BackgroundBean backgroundBean) {
        if (backgroundBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(backgroundBean.getBgUrl())) {
            ImageLoader.load(ivLiveBackground, backgroundBean.getBgUrl(), R.drawable.shape_fragment_live_layer_bg, R.drawable.shape_fragment_live_layer_bg, ImageOptions.of(context));
        } else {
            ivLiveBackground.setImageResource(R.drawable.shape_fragment_live_layer_bg);
        }
        if (!TextUtils.isEmpty(backgroundBean.getBgUrlSvga())) {
            mSvgaLiveBackground.setVisibility(View.VISIBLE);
            new VoiceGiftUtil(this.context, mSvgaLiveBackground).playSvga(backgroundBean.getBgUrlSvga());
            return;
        }
        try {
            if (mSvgaLiveBackground.b()) {
                mSvgaLiveBackground.e();
            }
            mSvgaLiveBackground.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps task types by string hash ("1" is 49, "2" is 50, "3" is 51, confirmed with equals) to
     * chat, share and watch time, and marks that task done. Unknown types and non-participation
     * results change nothing.
     */
    @Override
    public void onDailyTaskResult(DailyTaskResultBean dailyTaskResultBean) {
        if (dailyTaskResultBean != null && dailyTaskResultBean.isParticipationResult()) {
            int taskIndex = -1;
            int hashCode = dailyTaskResultBean.getTaskType().hashCode();
            if (hashCode != 49) {
                if (hashCode != 50) {
                    if (hashCode == 51 && dailyTaskResultBean.getTaskType().equals("3")) {
                        taskIndex = 2;
                    }
                } else if (dailyTaskResultBean.getTaskType().equals("2")) {
                    taskIndex = 1;
                }
            } else if (dailyTaskResultBean.getTaskType().equals("1")) {
                taskIndex = 0;
            }
            if (taskIndex != 0) {
                if (taskIndex != 1) {
                    if (taskIndex == 2) {
                        dailyTaskBean.setTaskLookTime(true);
                        return;
                    }
                    return;
                }
                dailyTaskBean.setTaskShare(true);
                return;
            }
            dailyTaskBean.setTaskChat(true);
        }
    }

    @Override
    public void onWaitReceiveRedpInfo(WaitReceiveRedpInfoBean waitReceiveRedpInfoBean) {
        mRedpView.setWaitReceiveInfo(waitReceiveRedpInfoBean);
    }

    /**
     * Type 212 is handled only for its sender or receiver, and the receiver records its
     * identifier. Other types skip messages whose identifier is already recorded. This rule runs
     * for the marquee, banner and animation parts separately; the balloon part is always added.
     */
    void dispatchGiftMessage(int type, MessageGiftBean messageGiftBean) {
        if (messageGiftBean.getPmdMsgVO() != null) {
            if (type == 212) {
                if (TextUtils.equals(messageGiftBean.receiveUserUid, LoginManager.getUid())) {
                    GiftMessageRecord.save(this.context, messageGiftBean.getMsgIdentifier());
                }
                if (TextUtils.equals(messageGiftBean.receiveUserUid, LoginManager.getUid()) || TextUtils.equals(messageGiftBean.getSendUser().getUid(), LoginManager.getUid())) {
                    handleMarqueeGift(messageGiftBean);
                }
            } else if (!GiftMessageRecord.getAll(this.context).contains(messageGiftBean.msgIdentifier)) {
                handleMarqueeGift(messageGiftBean);
            }
        }
        if (messageGiftBean.getBannerMsgVO() != null) {
            if (type == 212) {
                if (TextUtils.equals(messageGiftBean.receiveUserUid, LoginManager.getUid())) {
                    GiftMessageRecord.save(this.context, messageGiftBean.getMsgIdentifier());
                }
                if (TextUtils.equals(messageGiftBean.receiveUserUid, LoginManager.getUid()) || TextUtils.equals(messageGiftBean.getSendUser().getUid(), LoginManager.getUid())) {
                    handleBannerGift(messageGiftBean);
                }
            } else if (!GiftMessageRecord.getAll(this.context).contains(messageGiftBean.msgIdentifier)) {
                handleBannerGift(messageGiftBean);
            }
        }
        if (messageGiftBean.getGiftMsgVO() != null) {
            if (type == 212) {
                if (TextUtils.equals(messageGiftBean.receiveUserUid, LoginManager.getUid())) {
                    GiftMessageRecord.save(this.context, messageGiftBean.getMsgIdentifier());
                }
                if (TextUtils.equals(messageGiftBean.receiveUserUid, LoginManager.getUid()) || TextUtils.equals(messageGiftBean.getSendUser().getUid(), LoginManager.getUid())) {
                    handleGiftMessage(messageGiftBean);
                }
            } else if (!GiftMessageRecord.getAll(this.context).contains(messageGiftBean.msgIdentifier)) {
                handleGiftMessage(messageGiftBean);
            }
        }
        if (messageGiftBean.getBalloonMsgVO() != null) {
            view_balloon.addBalloon(messageGiftBean.getBalloonMsgVO());
        }
    }

    /**
     * Box-gift banners show whenever they target this room. Other banners also skip ones sent by
     * the current user.
     */
    public void handleBannerGift(MessageGiftBean messageGiftBean) {
        MessageGiftBannerBean bannerMsgVO = messageGiftBean.getBannerMsgVO();
        if ("1".equals(messageGiftBean.boxGiftFlag)) {
            if (!TextUtils.isEmpty(this.roomId) && TextUtils.equals(messageGiftBean.getTargetId(), this.roomId)) {
                bannerMsgVO.timeStamp = System.currentTimeMillis();
                showGiftBanner(bannerMsgVO);
            }
        } else if (!TextUtils.isEmpty(this.roomId) && TextUtils.equals(messageGiftBean.getTargetId(), this.roomId) && !TextUtils.equals(messageGiftBean.getSendUser().getCustomerId(), LoginManager.getCustomerId())) {
            bannerMsgVO.timeStamp = System.currentTimeMillis();
            showGiftBanner(bannerMsgVO);
        }
    }

    /**
     * Box gifts play without the bottom text row. With an empty queue the first one starts at
     * once, and each is queued giftNum times.
     */
    public void showGiftAnimation(MessageGiftAnimationBean messageGiftAnimationBean) {
        if (giftAnimationQueue.isEmpty() && messageGiftAnimationBean.getQualityAnimateUrl() != null) {
            iv_svgbg.setVisibility(View.GONE);
            voiceGiftUtil.getPlayer(1).play(rel_svg, null, messageGiftAnimationBean.getQualityAnimateUrl());
            resizeGiftBanner();
        }
        if (messageGiftAnimationBean.getQualityAnimateUrl() != null) {
            for (int i = 0; i < messageGiftAnimationBean.giftNum; i++) {
                giftAnimationQueue.add(messageGiftAnimationBean);
            }
        }
    }

    /**
     * Banners with bannerCount 0 are ignored. A banner matching a lane's head number updates that
     * lane's combo count when the count has grown. One matching another banner in a lane is merged
     * there. Otherwise it plays in an empty lane that does not hold the same banner, or waits in
     * the shorter lane, with lane 1 taking ties.
     */
    public void showGiftBanner(MessageGiftBannerBean messageGiftBannerBean) {
        if (messageGiftBannerBean.bannerCount != 0) {
            if (!bannerQueueFirst.isEmpty() && TextUtils.equals(bannerQueueFirst.getFirst().bannerMsgNo, messageGiftBannerBean.bannerMsgNo)) {
                giftFrameLayout1.setIsLianji(true);
                if (messageGiftBannerBean.bannerCount > giftFrameLayout1.getCurrentBannerCount()) {
                    GiftHfLayout giftHfLayout = giftFrameLayout1;
                    giftHfLayout.setPreparePlayNumAnimation(messageGiftBannerBean.bannerUrl, "" + messageGiftBannerBean.giftNum, "" + messageGiftBannerBean.bannerCount, messageGiftBannerBean.bannerKeepTime, false);
                }
            } else if (!bannerQueueFirst.isEmpty() && GiftBannerHelper.containsSameBanner(bannerQueueFirst, messageGiftBannerBean)) {
                GiftBannerHelper.mergeBanner(bannerQueueFirst, messageGiftBannerBean);
            } else if (!bannerQueueSecond.isEmpty() && TextUtils.equals(bannerQueueSecond.getFirst().bannerMsgNo, messageGiftBannerBean.bannerMsgNo)) {
                giftFrameLayout2.setIsLianji(true);
                if (messageGiftBannerBean.bannerCount > giftFrameLayout2.getCurrentBannerCount()) {
                    GiftHfLayout giftHfLayout2 = giftFrameLayout2;
                    giftHfLayout2.setPreparePlayNumAnimation(messageGiftBannerBean.bannerUrl, "" + messageGiftBannerBean.giftNum, "" + messageGiftBannerBean.bannerCount, messageGiftBannerBean.bannerKeepTime, false);
                }
            } else if (!bannerQueueSecond.isEmpty() && GiftBannerHelper.containsSameBanner(bannerQueueSecond, messageGiftBannerBean)) {
                GiftBannerHelper.mergeBanner(bannerQueueSecond, messageGiftBannerBean);
            } else if (bannerQueueFirst.isEmpty() && !GiftBannerHelper.containsSameBanner(bannerQueueSecond, messageGiftBannerBean)) {
                GiftHfLayout giftHfLayout3 = giftFrameLayout1;
                GiftBannerHelper.playBanner(giftHfLayout3, bannerQueueFirst, messageGiftBannerBean);
                bannerQueueFirst.add(messageGiftBannerBean);
                LogUtil.e("横幅数量AA" + messageGiftBannerBean.bannerCount);
                giftFrameLayout1.setIsLianji(false);
            } else if (bannerQueueSecond.isEmpty() && !GiftBannerHelper.containsSameBanner(bannerQueueFirst, messageGiftBannerBean)) {
                GiftHfLayout giftHfLayout4 = giftFrameLayout2;
                GiftBannerHelper.playBanner(giftHfLayout4, bannerQueueSecond, messageGiftBannerBean);
                bannerQueueSecond.add(messageGiftBannerBean);
                giftFrameLayout2.setIsLianji(false);
            } else if (bannerQueueFirst.size() == bannerQueueSecond.size()) {
                bannerQueueFirst.add(messageGiftBannerBean);
            } else if (bannerQueueFirst.size() > bannerQueueSecond.size()) {
                bannerQueueSecond.add(messageGiftBannerBean);
            } else {
                bannerQueueFirst.add(messageGiftBannerBean);
            }
        }
    }

    /**
     * giftNum is forced to 1 so enqueueGiftMarquee does not drop it.
     */
    public void showMarqueeNow(MessageGiftMarqueeBean messageGiftMarqueeBean) {
        messageGiftMarqueeBean.giftNum = 1;
        enqueueGiftMarquee(messageGiftMarqueeBean);
    }

    /**
     * Does nothing while a card is visible. Otherwise it removes any old card fragment, then shows
     * a new card unless the stored one is still showing.
     */
    @Override
    public void onUserCardLoaded(LiveUserCardBean liveUserCardBean, String cardSource, int manageLevel) {
        Fragment fragment = liveUserCardDialog;
        if (fragment == null || !fragment.isVisible()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Fragment previousCard = getChildFragmentManager().findFragmentByTag("LiveUserCardDialogFragment");
            if (previousCard != null) {
                transaction.remove(previousCard);
            }
            transaction.addToBackStack(null);
            transaction.commit();
            DialogFragment cardDialog = liveUserCardDialog;
            if (cardDialog == null || cardDialog.getDialog() == null || !liveUserCardDialog.getDialog().isShowing()) {
                liveUserCardDialog = LiveUserCardDialogFragment.newInstance(liveUserCardBean, cardSource, manageLevel);
                liveUserCardDialog.show(getChildFragmentManager(), "LiveUserCardDialogFragment");
            }
        }
    }

    /**
     * PK updates are passed to the PK view only while it is bound.
     */
    @Override
    public void onPkState(PkStateBean pkStateBean) {
        PkStateView pkStateView = mViewPk;
        if (pkStateView != null) {
            pkStateView.setPkState(pkStateBean, roomId, 0);
        }
    }

    @Override
    public void onPkInvestResult(MessagePkInvestResultBean messagePkInvestResultBean) {
        PkStateView pkStateView = mViewPk;
        if (pkStateView != null) {
            pkStateView.setInvestResult(messagePkInvestResultBean, 0, roomId);
        }
    }

    @Override
    public void onPkValue(MessagePkValueBean messagePkValueBean) {
        PkStateView pkStateView = mViewPk;
        if (pkStateView != null) {
            pkStateView.setPkValue(messagePkValueBean);
        }
    }

    @Override
    public void onPkResult(MessagePkResultBean messagePkResultBean) {
        PkStateView pkStateView = mViewPk;
        if (pkStateView != null) {
            pkStateView.setPkResult(messagePkResultBean);
        }
    }

    @Override
    public void onRedPackageMarquee(MessageRedPackageMarqueeBean messageRedPackageMarqueeBean) {
        enqueueRedPackageMarquee(messageRedPackageMarqueeBean);
    }

    /**
     * Saves the permission and passes it to the input. With permission 1, the flower countdown
     * shows only when the change flag is 1, counting configured seconds minus seconds since the
     * change. Without permission, the entry is closed.
     */
    @Override
    public void onFlowerSwitch(FlowerSwitchBean flowerSwitchBean) {
        if (flowerSwitchBean != null) {
            this.flowerPermission = flowerSwitchBean.getIsPermission();
            mInputView.setFlowerSwitch(this.flowerPermission);
            if (flowerPermission == 1) {
                PkTopicManager.getInstance().setFlowerClosed(false);
                if (flowerSwitchBean.getIsChange() == 1) {
                    mRlFloatFlower.setVisibility(View.VISIBLE);
                    int elapsedSeconds = (int) TimeUtil.diffSeconds(System.currentTimeMillis(), flowerSwitchBean.getChangeTime());
                    int changeTimeConfig = flowerSwitchBean.getChangeTimeConfig() - elapsedSeconds;
                    startFlowerCountDown(changeTimeConfig);
                    mTvCountDown.setText(TimeUtil.formatSeconds(changeTimeConfig));
                    return;
                }
                mRlFloatFlower.setVisibility(View.GONE);
                return;
            }
            PkTopicManager.getInstance().setFlowerClosed(true);
            mRlFloatFlower.setVisibility(View.GONE);
        }
    }

    /**
     * Saves and shows the config and starts the countdown. A competition is hidden only when a
     * prize customer exists and more than 60 s remain; for example, 90 s remaining with a prize
     * customer hides it, and 45 s shows it. Qualifying always shows, and starts the hide animator
     * when it replaces a different biz code. A null config hides the contest.
     */
    @Override
    public void onHotContestsConfig(HotContestsConfigBean hotContestsConfigBean) {
        if (hotContestsConfigBean != null) {
            bisaiPeriod = hotContestsConfigBean.getPeriod();
            mViewSwitcher.setVisibility(View.VISIBLE);
            SpHelper.putString(this.context, "HOT_CONTESTS_BIZ_CODE", hotContestsConfigBean.getBizCode());
            hotContestsConfig = hotContestsConfigBean;
            int remainingSeconds = (int) ((hotContestsConfigBean.getCountDownTime() - System.currentTimeMillis() - ServerTimeUtil.getTimeOffset(this.context)) / 1000L);
            if (hotContestsConfigBean.getBizCode().equals("competition")) {
                mIvFloatBisai.setImageResource(R.drawable.ic_float_bisai);
                if (TextUtils.isEmpty(hotContestsConfigBean.getPrizeCustomerId()) || remainingSeconds <= 60) {
                    mRlBisai.setVisibility(View.VISIBLE);
                    mLlBisaiMarquee.setVisibility(View.VISIBLE);
                } else {
                    mRlBisai.setVisibility(View.GONE);
                    mLlBisaiMarquee.setVisibility(View.GONE);
                }
            } else if (hotContestsConfigBean.getBizCode().equals("qualifying")) {
                mRlBisai.setVisibility(View.VISIBLE);
                mLlBisaiMarquee.setVisibility(View.VISIBLE);
                mIvFloatBisai.setImageResource(R.drawable.ic_float_paiwei);
                if (!TextUtils.equals(bisaiBizCode, hotContestsConfigBean.getBizCode())) {
                    bisaiHideAnimator.start();
                }
            }
            bisaiBizCode = hotContestsConfigBean.getBizCode();
            startBisaiCountDown(hotContestsConfigBean);
            mViewSwitcher.setLoopTime(hotContestsConfigBean.getRates());
            if (hotContestsConfigBean.getRoomPopularity() >= hotContestsConfigBean.getPrizePopularity()) {
                mViewSwitcher.setIsResult(hotContestsConfigBean);
            } else {
                mViewSwitcher.setIsResult(hotContestsConfigBean);
            }
        } else {
            SpHelper.putString(this.context, "HOT_CONTESTS_BIZ_CODE", "");
            mRlBisai.setVisibility(View.GONE);
            mLlBisaiMarquee.setVisibility(View.GONE);
            bisaiPeriod = "";
        }
    }

    @Override
    public void onLiveRank(LiveRankMQBean.ContentBean contentBean) {
        LiveAnchorInformation liveAnchorInformation = mLiveAnchorInformation;
        if (liveAnchorInformation != null) {
            liveAnchorInformation.updateRank(contentBean);
        }
    }

    /**
     * Only rank type 1 is shown. The panel animates in and a hide runnable is posted for 6 s
     * later.
     */
    @Override
    public void onHourRankResult(LiveHourRankResultMQBean.ContentBean contentBean) {
        if (contentBean.getRankType() == 1) {
            ImageLoader.loadAvatar(mIvAvatar, contentBean.getHeadPortraitUrl());
            mTvNick.setText(contentBean.getNickName());
            mTvHourRankNum.setText("第 " + contentBean.getRank() + " 名");
            ObjectAnimator objectAnimator = hourRankShowAnimator;
            if (objectAnimator != null) {
                objectAnimator.start();
                mLlHourRank.setVisibility(View.VISIBLE);
            }
            Handler handler2 = handler;
            if (handler2 != null) {
                handler2.postDelayed(new HourRankHideRunnable(this), 6000L);
            }
        }
    }

    @Override
    public void onBisaiPopularity(BiSaiHuoliMQBean.ContentBean contentBean) {
        if (contentBean != null) {
            CustomViewSwitcher customViewSwitcher = mViewSwitcher;
            if (customViewSwitcher != null) {
                customViewSwitcher.setPopularity(contentBean.getPopularity());
            }
        }
    }

    /**
     * Type 0 notices play in any room; others only when their room matches this room. Each shows
     * at once only when the queue was empty.
     */
    @Override
    public void onXtgPmdNotice(MessageXtgPmdNoticeBean messageXtgPmdNoticeBean) {
        if (messageXtgPmdNoticeBean != null) {
            if (messageXtgPmdNoticeBean.getType() == 0) {
                if (marqueeQueue.isEmpty()) {
                    XtgMarqueeView xtgMarqueeView = mXtgMarqueeView;
                    if (xtgMarqueeView != null) {
                        xtgMarqueeView.show(messageXtgPmdNoticeBean);
                    }
                }
                marqueeQueue.add(messageXtgPmdNoticeBean);
            } else if (!TextUtils.isEmpty(roomId) && roomId.equals(messageXtgPmdNoticeBean.getRoomId())) {
                if (marqueeQueue.isEmpty()) {
                    XtgMarqueeView xtgMarqueeView2 = mXtgMarqueeView;
                    if (xtgMarqueeView2 != null) {
                        xtgMarqueeView2.show(messageXtgPmdNoticeBean);
                    }
                }
                marqueeQueue.add(messageXtgPmdNoticeBean);
            }
        }
    }

    @Override
    public void onXingGuanBanner(XingGuanBannerBean xingGuanBannerBean) {
        if (xingGuanBannerBean != null && view_balloon != null) {
            view_balloon.setXingGuanBanner(xingGuanBannerBean);
        }
    }

    /**
     * Resets the ready handshake, shows the view, sets the JSON helper and delegate and exposes
     * the bridge to the page as "android" before loading.
     */
    private void initGameWebView(String playerId, String ownerId, boolean checkUserType) {
        this.gameReadyReceived = false;
        this.pendingJoinGame = false;
        this.mBridgeWebView.setVisibility(View.VISIBLE);
        this.mBridgeWebView.initJsonUtil(new Gson());
        this.mBridgeWebView.setDelegate(this);
        BridgeWebView bridgeWebView = this.mBridgeWebView;
        bridgeWebView.addJavascriptInterface(new MainJavaScriptInterface(bridgeWebView), "android");
        loadGameUrl(playerId, ownerId, checkUserType);
    }

    @Override
    public void onStateChanged(int flag) {
    }
}
