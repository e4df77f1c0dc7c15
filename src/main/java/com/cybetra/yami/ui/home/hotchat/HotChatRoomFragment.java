/*
 * Runs a hot chat room screen with four parts: a message list fed by ImChatManager events, a
 * bottom input bar, a headline banner with a protection countdown, and a treasure entry view.
 * initViews connects ImChatManager using roomId, binds the views and attaches the presenter. It
 * then fires presenter requests whose results come back through the view callbacks
 * onBanStateChanged, showHeadLine, onFreeCountChanged, updateTreasure and updateRoomDetail.
 * canSend, taken from the ban state, gates text sending, @-mentions and headline posting.
 * autoScroll and newMessageCount decide between following new messages and showing an unread
 * badge. setRoomId must run before initViews, and onDestroyView undoes each registration and
 * disconnects.
 */
package com.cybetra.yami.ui.home.hotchat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatatec.lib_component_common.im.BaseBean;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.quatatec.plus.statistic.annotation.NonNullParam;
import com.quatatec.plus.statistic.noble.NobleIconUtils;
import com.quatatec.plus.statistic.toast.ToastHelper;
import com.cybetra.yami.common.base.BaseMvpFragment;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DisplayUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.LoginNavigator;
import com.cybetra.yami.common.utils.SpHelper;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.HallRoomDetailBean;
import com.cybetra.yami.ui.home.bean.HotCharFreeCountBean;
import com.cybetra.yami.ui.home.bean.HotRoomBanStateBean;
import com.cybetra.yami.ui.home.bean.TreasureConfigBean;
import com.cybetra.yami.ui.home.hotchat.view.ExpeditionEnterView;
import com.cybetra.yami.ui.home.hotchat.view.HotRoomNewMessageView;
import com.cybetra.yami.ui.live.im.messagebean.MessageHeadLineBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageHeadLineRemoveBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageShutupBean;
import com.cybetra.yami.ui.live.im.utils.ChatRateLimiter;
import com.cybetra.yami.ui.live.im.view.ScrollLinearLayoutManager;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.utils.CustomerLevelUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HotChatRoomFragment extends BaseMvpFragment<HotChatRoomPresenter>
        implements HotChatCallbacks.ChatRoomView, ImChatManager.ChatEventListener {
    /**
     * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(com.cybetra.yami.R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(com.cybetra.yami.R.id.tv_topic_name)
    TextView mTvTopicName;
    Unbinder unbinder;
    /**
     * headLayout shows the current headline and headLayoutSecond is the placeholder shown when
     * there is none; each code path sets the two to opposite visibilities.
     */
    RelativeLayout headLineLayout, headLayout, headLayoutSecond;
    ImageView nobleImage;
    TextView tvContent;
    TextView tvSendHeadline;
    TextView tvSendHeadlineSecond;
    LinearLayout voicePriceLayout;
    private HotChatAdapter adapter;
    private ChatRateLimiter rateLimiter;
    /**
     * Messages that arrived while autoScroll was off; shown on newMessageView and reset to 0 by a
     * badge tap, scrollToLatest or an auto-scrolled arrival.
     */
    int newMessageCount;
    /**
     * Read from the arguments in initViews; when true, both header layouts are pulled up by 20dp.
     */
    private boolean fromRoom;
    private HotRoomBanStateBean banStateBean;
    /**
     * Set when the headline input dialog is shown and cleared by the HIDE_HEAD_INPUT_DIALIG event.
     */
    HotChatRoomHeadlinesInputView headlinesInputView;
    /**
     * Current headline: matched by hid in removeHeadLine, read for the price in updateVoicePrice,
     * and when non-null it makes the next showHeadLine play the swap animation.
     */
    private MessageHeadLineBean headLineBean;

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.fragment_hot_chatroom;
    }

    /**
     * Only a removal whose id equals the shown headline's hid hides it, so removals for older
     * headlines are ignored; headLineBean itself is kept, so its price still feeds
     * updateVoicePrice.
     */
    private void removeHeadLine(int hid) {
        if (headLineBean != null && headLineBean.hid == hid) {
            headLayout.setVisibility(View.GONE);
            headLayoutSecond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag goes into the arguments Bundle, which Android restores with the fragment; the room
     * id is not stored there and must be supplied through setRoomId.
     */
    public static HotChatRoomFragment newInstance(boolean isFromRoom) {
        HotChatRoomFragment fragment = new HotChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromRoom", isFromRoom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // Uses whatever roomId holds now, so setRoomId must have been called before the views are
        // initialized.
        ImChatManager.getInstance().setRoomId(roomId);
        ImChatManager.getInstance().connect();
        recyclerView = mView.findViewById(com.cybetra.yami.R.id.recyclerView_hot_room);
        newMessageView = mView.findViewById(com.cybetra.yami.R.id.view_message_number);
        bottomBar = mView.findViewById(com.cybetra.yami.R.id.llBottomBar);
        expeditionEnterView = (ExpeditionEnterView) mView.findViewById(com.cybetra.yami.R.id.expedition_enter_view);
        // The countdown label is held only through a WeakReference.
        countDownText = new WeakReference<>((TextView) mView.findViewById(com.cybetra.yami.R.id.tv_count_down));
        voicePriceText = (TextView) mView.findViewById(com.cybetra.yami.R.id.tv_voice_price);
        voiceUnitText = (TextView) mView.findViewById(com.cybetra.yami.R.id.tv_voice_unit);
        voicePriceSecondText = (TextView) mView.findViewById(com.cybetra.yami.R.id.tv_voice_price_2);
        voiceUnitSecondText = (TextView) mView.findViewById(com.cybetra.yami.R.id.tv_voice_unit_2);
        headImage = mView.findViewById(com.cybetra.yami.R.id.img_head);
        nickNameText = mView.findViewById(com.cybetra.yami.R.id.tv_nike_name);
        levelText = mView.findViewById(com.cyveno.littlesweet.R.id.tv_level);
        tvContent = mView.findViewById(com.cyveno.littlesweet.R.id.tv_content);
        headLineLayout = mView.findViewById(com.cybetra.yami.R.id.rl_head_line);
        tvSendHeadline = mView.findViewById(com.cybetra.yami.R.id.tv_send_headline);
        tvSendHeadlineSecond = mView.findViewById(com.cybetra.yami.R.id.tv_send_headline_2);
        voicePriceLayout = mView.findViewById(com.cybetra.yami.R.id.ll_voice_price);
        headLayout = mView.findViewById(com.cybetra.yami.R.id.rl_head);
        headLayoutSecond = mView.findViewById(com.cybetra.yami.R.id.rl_head_2);
        nobleImage = mView.findViewById(com.cybetra.yami.R.id.img_noble);
        // Must come before any @Subscriber event can be delivered; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            fromRoom = getArguments().getBoolean("isFromRoom", false);
            if (fromRoom) {
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Assigning new LayoutParams replaces the XML-defined ones, so only the width,
                // height and this -20dp top margin remain.
                headerParams.topMargin = -DisplayUtils.dp2px(20);
                headLayout.setLayoutParams(headerParams);

                RelativeLayout.LayoutParams headerParams1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                headerParams1.topMargin = -DisplayUtils.dp2px(20);
                headLayoutSecond.setLayoutParams(headerParams1);
            }
        }
        // The presenter needs the view attached before the requests at the end of this method
        // report back.
        mPresenter.attachView(this);
        rateLimiter = new ChatRateLimiter();
        expeditionEnterView.setup(this);
        adapter = new HotChatAdapter(mActivity, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ScrollLinearLayoutManager(mActivity));
        bottomBar.setFragmentManager(getChildFragmentManager());
        bottomBar.registerDecorView(getActivity().getWindow().getDecorView(), null);
        bottomBar.setImChatContract(this);
        bottomBar.setSourcePage(this.mSourcePage);
        // The scroll listener gets the fragment as its callback target.
        recyclerView.addOnScrollListener(new HotChatScrollListener(this));

        newMessageView.setOnClickListener((View view) -> {
            newMessageView.setVisibility(View.GONE);
            newMessageCount = 0;
            // Jumping first to three rows from the end keeps the smooth scroll short: with 100
            // items it jumps to 97, then smooth-scrolls to 99. With three or fewer items only the
            // smooth scroll runs.
            if (adapter.getItemCount() > 3) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 3);
            }
            // The 50ms delay lets the instant jump lay out before the smooth scroll starts.
            new Handler(Looper.getMainLooper()).postDelayed(() -> recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1),
                    50);
        });
        tvSendHeadline.setOnClickListener((View view) -> {
            onHeadlineButtonClick();
        });
        tvSendHeadlineSecond.setOnClickListener((View view) -> {
            onHeadlineButtonClick();
        });
        // From here, onMessageReceived receives room events until removeListener in onDestroyView.
        ImChatManager.getInstance().addListener(this);
        // These requests run independently and their results may come back in any order through
        // the view callbacks.
        mPresenter.requestBanState();
        mPresenter.requestFreeCount();
        mPresenter.requestHeadLine();
        mPresenter.requestTreasureConfig();
        mPresenter.requestInitialMessages();
    }

    /**
     * The result arrives in updateRoomDetail.
     */
    @Override
    public void loadRoomData() {
        mPresenter.requestRoomDetail(roomId);
    }

    public void resetBottomBar() {
        if (bottomBar != null) {
            bottomBar.reset();
        }
    }

    RecyclerView recyclerView;
    HotRoomNewMessageView newMessageView;
    HotChatRoomBottomView bottomBar;
    ExpeditionEnterView expeditionEnterView;
    TextView voicePriceText, voiceUnitText, voicePriceSecondText, voiceUnitSecondText;
    WeakReference<TextView> countDownText;
    DynamicImageView headImage;
    TextView nickNameText, levelText;
    /**
     * While true, each incoming chat message scrolls the list to the bottom; sending and
     * scrollToLatest set it back to true.
     */
    boolean autoScroll = true;
    /**
     * Derived from the ban state: true when no ban data is known or banState is 0.
     */
    private boolean canSend = true;
    /**
     * hb.a(dateFormat) joined with the customer id prefixes the FREE_X and FREE_Y preference keys.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    boolean autoScrollEnabled = true;
    /**
     * Runs on the main looper; startHeadLineCountDown posts what=1 with the remaining seconds in
     * arg1.
     */
    Handler countDownHandler = new HotChatHandler(this, Looper.getMainLooper());
    String roomId = "";

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Forwards the NO_COIN event to the presenter; the string payload is not used.
     */
    @Subscriber(tag = "NO_COIN")
    public void noCoin(String str) {
        mPresenter.onNoCoin();
    }

    @Override
    public View onCreateView(@NonNullParam LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both removal calls clear pending countdown messages so none reaches views after teardown.
     * disconnect pairs with the connect in initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bottomBar != null) {
            bottomBar.unregisterDecorView(getActivity().getWindow().getDecorView());
        }
        if (countDownHandler != null) {
            countDownHandler.removeMessages(1);
            countDownHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        ImChatManager.getInstance().removeListener(this);
        ImChatManager.getInstance().disconnect();
    }

    /**
     * Drops the reference once the headline input dialog reports it is hidden.
     */
    @Subscriber(tag = "HIDE_HEAD_INPUT_DIALIG")
    public void onHideMsgDialog(String from) {
        headlinesInputView = null;
    }

    /**
     * Treasure data is refreshed on every resume, not only on first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refreshTreasure();
    }

    @Subscriber(tag = "update_treasure_list")
    public void updateTreasureCount(Bundle bundle) {
        mPresenter.refreshTreasure();
    }

    /**
     * Only counts above 1 are decremented, so the badge never reaches 0 here: 3 becomes 2, and 1
     * stays 1.
     */
    @Override
    public void decrementNewMessageCount() {
        if (newMessageCount > 1) {
            newMessageCount -= 1;
            newMessageView.setNumber(newMessageCount);
        }
    }

    /**
     * Elapsed seconds are (timestamp - showTime) / 1000 and remain = protectSecond - elapsed. For
     * example, showTime 100000 and timestamp 130000 give 30s elapsed; with protectSecond 60 the
     * countdown starts at 30, and it goes negative once the protection time has passed. Removing
     * pending what=1 first keeps a single countdown running.
     */
    private void startHeadLineCountDown(MessageHeadLineBean message) {
        long timestamp = (message.getTimestamp() - message.getShowTime()) / 1000;
        long remain = message.getProtectSecond() - timestamp;
        Message msg = countDownHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = (int) remain;
        countDownHandler.removeMessages(1);
        countDownHandler.sendMessageDelayed(msg, 10);
    }

    /**
     * Without a user it opens login and returns. While banned the message is dropped silently, and
     * a rate-limited send shows a toast instead. Setting autoScroll makes the list follow the sent
     * message when it arrives.
     */
    @Override
    public void sendMessage(String message, boolean value, boolean isFace) {
        if (LoginManager.getUserInfo() == null) {
            LoginActivity.start(mActivity);
            return;
        }
        if (canSend) {
            if (rateLimiter.isTooFrequent()) {
                ToastHelper.show("您的操作过于频繁");
                return;
            }
            ImChatManager.getInstance().sendText(message, new SendCallback(this, isFace, message));
            autoScroll = true;
        }
    }

    /**
     * The delayed scroll runs only for sends and needs more than one item. Every call resets
     * autoScroll and the unread count, but it does not hide newMessageView.
     */
    @Override
    public void scrollToLatest(boolean fromSend) {
        if (fromSend) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (adapter.getItemCount() > 1) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }, 50);
        }
        autoScroll = true;
        newMessageCount = 0;
    }

    @Override
    public void atUser(String nickName) {
        if (canSend) {
            bottomBar.setInputContent("@" + nickName + " ");
            bottomBar.showInput(false);
        }
    }

    /**
     * banState 0 or a null bean allows sending, and any other value blocks it; the bottom bar
     * receives the bean even when it is null.
     */
    @Override
    public void onBanStateChanged(HotRoomBanStateBean banStateBean) {
        this.banStateBean = banStateBean;
        bottomBar.setBanState(banStateBean);
        if (banStateBean != null) {
            if (banStateBean.banState == 0) {
                canSend = true;
            } else {
                canSend = false;
            }
        } else {
            canSend = true;
        }
    }

    /**
     * Logged-out users go to login. When sending is allowed the input dialog opens. Otherwise
     * banState 1 shows the ban end time, 2 shows the permanent-ban message, and other values or
     * missing ban data show nothing.
     */
    private void onHeadlineButtonClick() {
        if (!LoginManager.isLogin()) {
            LoginNavigator.toLogin(mContext);
            return;
        }
        if (canSend) {
            headlinesInputView = HotChatRoomHeadlinesInputView.newInstance();
            headlinesInputView.setCallback(this);
            HotChatRoomHeadlinesInputView.show(getChildFragmentManager(),
                    headlinesInputView, "HotChatRoomHeadlinesInputView");
        } else {
            if (banStateBean == null) {
                return;
            }
            if (banStateBean.banState == 1) {
                String tip = "已被禁言至" + banStateBean.banEndTimeStr;
                com.blankj.utilcode.util.kb.b(tip);
            } else if (banStateBean.banState == 2) {
                com.blankj.utilcode.util.kb.b("你已被永久禁言");
            }
        }
    }

    /**
     * A null message or empty nickname shows the placeholder instead. When a headline is already
     * shown, the layout slides out left over 300ms and back in from the right at 400ms. Its
     * content is replaced immediately, so the new text is already visible while it slides out.
     */
    @Override
    public void showHeadLine(MessageHeadLineBean message) {
        if (message == null || TextUtils.isEmpty(message.nickName)) {
            headLayout.setVisibility(View.GONE);
            headLayoutSecond.setVisibility(View.VISIBLE);
            return;
        }
        if (headLineBean != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(headLineLayout, "translationX", 0, -DisplayUtils.getScreenWidth(mActivity));
            animator.setDuration(300).start();
            new Handler().postDelayed(() -> {
                ObjectAnimator animatorIn = ObjectAnimator.ofFloat(headLineLayout, "translationX",
                        DisplayUtils.getScreenWidth(mActivity), 0);
                animatorIn.setDuration(300).start();
            }, 400);
        }
        headLineBean = message;
        headLayout.setVisibility(View.VISIBLE);
        headLayoutSecond.setVisibility(View.GONE);
        // With an empty URL no image is loaded, so the previous avatar stays.
        if (!TextUtils.isEmpty(message.getHeadPortraitUrl())) {
            headImage.loadImage(
                    message.getHeadPortraitUrl(), com.cybetra.yami.R.mipmap.icon_avatar_default,
                    com.cybetra.yami.R.mipmap.icon_avatar_default);
        }
        nickNameText.setText(message.getNickName() + "");
        levelText.setText(message.getCustomerLevel() + "");
        levelText.setBackground(CustomerLevelUtils.getLevelBackground(message.getCustomerLevel()));
        if (message.getNobleLevel() > 0) {
            nobleImage.setVisibility(View.VISIBLE);
            nobleImage.setImageResource(NobleIconUtils.getNobleIcon(message.getNobleLevel()));
        } else {
            nobleImage.setVisibility(View.GONE);
        }
        tvContent.setText(message.getContent() + "");
        updateVoicePrice();
        // The listener is replaced on each headline and captures this message, so a tap opens the
        // latest headline author's page; quick repeat taps are ignored.
        headLineLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            // 跳转到个人首页
            PersonalHomePageActivity.Companion.start((Context) mActivity, message.getCustomerId() + "", 2);
            EventTracker.trackClick("toutiao_button_public_chat_detail_click", "点击热聊广场头条按钮", "", "public_chat_detail_page");
        });
        // Restarts the protection countdown for the new headline.
        startHeadLineCountDown(message);
    }

    /**
     * Free sends take precedence: freeX 2 and freeY 5 give "免费(2/5)" with empty units. Otherwise
     * the headline price is used, an empty or "0" string becomes 1000 and other values keep their
     * integer part (1500.75 gives "1500"). An exception, such as from a null price, leaves the
     * labels unchanged, and with no free count and no headline nothing changes.
     */
    private void updateVoicePrice() {
        int freeX = SpHelper.getInt(mActivity, (com.blankj.utilcode.util.hb.a(dateFormat) + LoginManager.getCustomerId()) + "FREE_X", 0);//免费数
        int freeY = SpHelper.getInt(mActivity, (com.blankj.utilcode.util.hb.a(dateFormat) + LoginManager.getCustomerId()) + "FREE_Y", 0);//总数
        if (freeX > 0) {
            String content = "免费(" + freeX + "/" + freeY + ")";
            voicePriceText.setText(content);
            voiceUnitText.setText("");
            voicePriceSecondText.setText(content);
            voiceUnitSecondText.setText("");
        } else if (headLineBean != null) {
            try {
                String priceText = headLineBean.getPrice().toString();
                if (TextUtils.isEmpty(priceText) || TextUtils.equals(priceText, "0")) {
                    priceText = "1000";
                } else {
                    priceText = headLineBean.getPrice().toBigInteger().toString();
                }
                voicePriceText.setText(priceText);
                voicePriceSecondText.setText(priceText);
                voiceUnitText.setText("音符/条");
                voiceUnitSecondText.setText("音符/条");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Type 1 is a chat message, 340 a new headline, 341 a headline removal, and 111 and 112 a mute
     * notice. Each cast relies on the type matching the bean class. While autoScroll is off, the
     * badge number is updated even when it stays hidden because the input is open.
     */
    @Override
    public void onMessageReceived(BaseBean bean) {
        int state = bean.getType();
        if (state == 1) {
            adapter.addMessage(bean);
            if (autoScroll) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                newMessageCount = 0;
            } else {
                newMessageCount++;
                if (!bottomBar.isInputShowing()) {
                    newMessageView.setVisibility(View.VISIBLE);
                }
                newMessageView.setNumber(newMessageCount);
            }
        } else if (state == 340) {
            showHeadLine((MessageHeadLineBean) bean);

        } else if (state == 341) {
            removeHeadLine(((MessageHeadLineRemoveBean) bean).id);
        } else if (state == 111 || state == 112) {
            MessageShutupBean shutupBean = (MessageShutupBean) bean;
            if (LoginManager.hasLoginUser()) {
                // Only a mute of the logged-in customer matters; the ban state is re-requested one
                // second later.
                if (shutupBean.customerId.equals(LoginManager.getCustomerId())) {
                    //我自己被禁言
                    new Handler().postDelayed(() -> mPresenter.requestBanState(), 1000);
                }
            }
        }
    }

    /**
     * The entry shows only when openable is 1 and the user level is above openLevel: with
     * openLevel 5, level 5 hides it and level 6 shows it. The count is set in both cases. A null
     * config sets the count to 0 but leaves the visibility as it was.
     */
    @Override
    public void updateTreasure(TreasureConfigBean treasureConfigBean) {
        if (treasureConfigBean != null) {
            if (treasureConfigBean.openable == 1) {
                if (LoginManager.getUserLevel() <= treasureConfigBean.openLevel) {
                    expeditionEnterView.setVisibility(View.GONE);
                } else {
                    expeditionEnterView.setVisibility(View.VISIBLE);
                }
            } else {
                expeditionEnterView.setVisibility(View.GONE);
            }
            expeditionEnterView.setMsgViewCount(treasureConfigBean.treasureTotalNum);
        } else {
            expeditionEnterView.setMsgViewCount(0);
        }
    }


    /**
     * The counts are stored under keys built from hb.a(dateFormat) and the customer id, the same
     * keys updateVoicePrice reads back right after.
     */
    @Override
    public void onFreeCountChanged(HotCharFreeCountBean bean) {
        SpHelper.putInt(mActivity, (com.blankj.utilcode.util.hb.a(dateFormat) + LoginManager.getCustomerId()) + "FREE_X", bean.freeX);
        SpHelper.putInt(mActivity, (com.blankj.utilcode.util.hb.a(dateFormat) + LoginManager.getCustomerId()) + "FREE_Y", bean.freeY);
        updateVoicePrice();
    }

    /**
     * A null bean or an empty topic hides both labels; otherwise the cornet room id is shown as
     * the room id.
     */
    @Override
    public void updateRoomDetail(HallRoomDetailBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getTopicName())) {
            mTvRoomId.setVisibility(View.GONE);
            mTvTopicName.setVisibility(View.GONE);
        } else {
            mTvRoomId.setVisibility(View.VISIBLE);
            mTvTopicName.setVisibility(View.VISIBLE);
            mTvRoomId.setText(bean.getCornetRoomId());
            mTvTopicName.setText(bean.getTopicName());
        }
    }

}
