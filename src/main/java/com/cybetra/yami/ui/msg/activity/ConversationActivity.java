/*
 * Runs a one-to-one private chat screen: it shows the message list, hosts an input bar with voice,
 * emoji, camera, media-call and gift plugins, and draws a title area from intimacy data.
 * PrivateChatPresenter does the loading and sending and calls back into the view methods here,
 * such as onHistoryMessagesLoaded, onUserInfoLoaded, addMessage and onCallPermissionsLoaded.
 * initView must resolve targetId from the intent before begin() builds the input bar, and onResume
 * asks the presenter to reload each time the screen returns. conversationUserInfo, the latest
 * user-info result, is shared by the plugin gate, the call and photo guides, the title area and
 * the chat-up header. EventBus subscribers react to gift-panel, plugin-click, blacklist and
 * list-refresh tags.
 */
package com.cybetra.yami.ui.msg.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libalum.util.PermissionCheckUtils;
import com.garrolia.pick.core.util.ToastHelper;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.emoji.Emoji;
import com.garrolia.pick.im.emoji.EmojiUtils;
import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.garrolia.pick.im.plugin.Plugin;
import com.garrolia.pick.im.plugin.PluginRegistry;
import com.opensource.svgaplayer.SVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.quatatec.lib_component_common.util.StringUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.scheme.util.SchemeNavigator;
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.contract.FamilyInviteContract;
import com.cybetra.yami.chat.message2.PrivateChatPresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.extra.base.ChatLoadMoreView;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.ImeLeakFixer;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.TextViewUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.statusbar.StatusBarUtils;
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.msg.adapter.PrivateChatAdapter;
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.msg.dialog.MenuDialog;
import com.cybetra.yami.ui.msg.dialog.MsgIntimacyDialog;
import com.cybetra.yami.ui.msg.dialog.VoiceCallIntimacyLevelDialog;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;
import com.cybetra.yami.ui.msg.plugins.camera.CameraPlugin;
import com.cybetra.yami.ui.msg.plugins.emoji.EmojiPlugin;
import com.cybetra.yami.ui.msg.plugins.gifts.GiftPlugin;
import com.cybetra.yami.ui.msg.plugins.media.MediaCallPlugin;
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallNotificationHelper;
import com.cybetra.yami.ui.msg.plugins.media.callkit.ChatNotificationHelper;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;
import com.cybetra.yami.ui.msg.plugins.media.callkit.RongCallAction;
import com.cybetra.yami.ui.msg.plugins.voice.VoicePlugin;
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView;
import com.cybetra.yami.ui.msg.widget.MsgGuideVideoCallView;
import com.cybetra.yami.ui.msg.widget.TouchLinearListenerView;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.Callbacks;
import com.cybetra.yami.ui.user.utils.NumberFormatUtils;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the presenter's view, as the plugin host that InputComponent calls back into, and as
 * the click listener for the intimacy icon and the two title avatars.
 */
public class ConversationActivity extends BaseActivity<PrivateChatPresenter>
        implements FamilyInviteContract.FamilyInviteView, ChatPluginHost, View.OnClickListener {

  /**
   * Compared in onRequestPermissionsResult; only a result carrying this code is reported to the
   * Rong call client.
   */
  private static final int REQUEST_CODE_PERMISSION = 546;
  /**
   * Call types are passed through onCallPermissionsLoaded, handleCallPermission and
   * requestCallPermissions; an audio call asks only for the microphone.
   */
  public static final int AUDIO_CALL_TYPE = 1;
  /**
   * A video call asks for both the camera and the microphone before it goes ahead.
   */
  public static final int VIDEO_CALL_TYPE = 2;
  String title;
  /**
   * Read from the "targetId" extra, or taken from the user info parsed out of the intent when that
   * extra is empty; an empty-string value sends the user to the system message screen instead.
   */
  String targetId;
  /**
   * Handed to the presenter in initView as the page name.
   */
  private final String pageIdentifier = "private_chat_page";
  PrivateChatAdapter chatAdapter;
  private RecyclerView recyclerView;
  /**
   * Inflated at most once while systemMeetStatus is 1, and set back to null when the header is
   * removed.
   */
  private ViewGroup chatUpHeader;
  /**
   * Holds the latest result passed to onUserInfoLoaded and stays null until the first one arrives,
   * so every reader checks for null first.
   */
  ConversationUserInfo conversationUserInfo;
  InputComponent inputComponent;
  /**
   * Once true it stays true, and onDestroy then posts a "refresh_msg" event even if the saved
   * draft is empty.
   */
  boolean hasDraft;
  /**
   * Set only when a text is really sent, so a blank or throttled tap does not restart the 1000 ms
   * window.
   */
  private long lastSendTime;
  /**
   * Stays false until the first history batch arrives, which keeps updateChatUpHeader from adding
   * the header too early.
   */
  private boolean historyLoaded;
  /**
   * Refilled from scratch for each history batch, and only used to replay gift animations for that
   * batch.
   */
  final List<ConversationMessage> unreadMessages = new ArrayList<>();
  /**
   * Every delayed task posted here is dropped in onDestroy with removeCallbacksAndMessages(null).
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Set when the "is_auto_open_gift" extra equals "1".
   */
  private boolean autoOpenGiftPanel = false;
  /**
   * Read from the intent and used once: after the first history load the invite is sent and this
   * is cleared.
   */
  private MsgInviteAddToFamilyEntity pendingInviteEntity = null;
  /**
   * Kept so that a second permissions result does not open another list dialog while one is still
   * showing.
   */
  private Dialog callPermissionDialog;
  /**
   * Created on the first gift animation and released in onDestroy.
   */
  ChatSendGiftDispatchView giftDispatchView;
  /**
   * Counts onUserInfoLoaded calls; updateVideoCallGuide only makes the guide visible when this is
   * exactly 1.
   */
  private int infoLoadCount;
  /**
   * True when either the video or the voice online value in the call-permissions response equals
   * 2; it decides which branch handleCallPermission and both start-call methods take.
   */
  private boolean remoteCallOnline = false;
  /**
   * Only one tip dialog is kept; showTipDialog dismisses the previous one before it opens a new
   * one.
   */
  private Dialog tipDialog;
  /**
   * Container for the chat: begin() adds the input bar here, and gift animations that have an
   * animation URL are given this layout.
   */
  @BindView(R.id.ll_root_view)
  TouchLinearListenerView root_view;
  /**
   * Handed to the gift dispatch view through playSvga when that view is created.
   */
  @BindView(com.cyveno.littlesweet.R.id.svg_gift)
  SVGAImageView svgGift;
  /**
   * Guide banner that updateVideoCallGuide shows or hides.
   */
  @BindView(R.id.msg_guide_video_call_view)
  MsgGuideVideoCallView mMsgGuideVideoCallView;

  @BindView(R.id.tv_intimacy)
  TextView mTvIntimacy;
  @BindView(R.id.iv_intimacy)
  ImageView mIvIntimacy;
  @BindView(com.cyveno.littlesweet.R.id.iv_left_head)
  DynamicImageView mIvLeftHead;
  @BindView(com.cyveno.littlesweet.R.id.iv_right_head)
  DynamicImageView mIvRightHead;
  @BindView(R.id.base_toolbar_title)
  TextView mTvTitle;

  @Override
  public int getLayoutId() {
    return R.layout.base_activity_recyclerview;
  }

  /**
   * Left empty; the presenter is wired up in initView through attachView, setActivity and
   * setPageName.
   */
  @Override
  public void initPresenter() {
  }

  /**
   * Handles taps on links inside messages. Scheme URLs are routed by their path; other URLs are
   * routed only when they start with "http", and anything else is ignored. For example, a link
   * with path "/open_realname_authentication" fetches the current customer's info, and the
   * presenter's answer comes back through onCustomerInfoLoaded. Any exception, such as a parse
   * failure, is printed and swallowed.
   */
  private void handleSchemeUrl(@NotNull String url) {
    try {
      if (SchemeNavigator.isSchemeUrl(url)) {
        String path = Uri.parse(url).getPath();
        if (path != null) {
          switch (path) {
            case "/open_realname_authentication":
              presenter.fetchCustomerInfo(UserSession.getCustomerId());
              break;
            case "/native":
              AppRouter.route(this, url);
              break;
            case "/invite_realname_authentication":
              inviteRealNameAuth();
              break;
            case "/remove_black_list":
              // The "/remove_black_list" path reloads gift info for the current target.
              presenter.loadGiftInfo(targetId);
              break;
            default:
              break;
          }
        }
      } else if (url.startsWith("http")) {
        AppRouter.route(this, url);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates the dispatch view lazily on first use and adds it full-size (-1 by -1, match parent)
   * to the content layout, then queues one animation. The dispatch view is created even when the
   * content turns out not to be a gift.
   */
  private void showGiftAnimation(ConversationMessage conversationMessage) {
    if (giftDispatchView == null) {
      giftDispatchView = new ChatSendGiftDispatchView(activityContext);
      giftDispatchView.playSvga(svgGift);
      FrameLayout contentPlaceLayout = getContentPlaceLayout();
      if (contentPlaceLayout != null) {
        contentPlaceLayout.addView(giftDispatchView, -1, -1);
      }
    }
    Object content = conversationMessage.getEntity().getMsgContent();
    if (content instanceof MsgGiftEntity) {
      MsgGiftEntity entity = (MsgGiftEntity) content;
      GiftAnimationBean giftAnimationBean = new GiftAnimationBean();
      giftAnimationBean.setType(conversationMessage.getItemType());
      // A non-empty animation URL queues an animated gift bound to root_view; otherwise only the
      // static present image URL is queued.
      if (entity.getAnimateUrl() != null && entity.getAnimateUrl().length() > 0) {
        giftAnimationBean.setLayout(root_view);
        giftAnimationBean.setUrl(entity.getAnimateUrl());
      } else {
        giftAnimationBean.setUrl(entity.getPresent_img());
      }
      giftDispatchView.enqueueGift(giftAnimationBean);
    }
  }

  /**
   * Sets a white status bar, finds the recycler through the decor view and installs a new adapter.
   * It also routes message link taps to handleSchemeUrl and makes the intimacy icon and both
   * avatars open the intimacy dialog through onClick.
   */
  private void initRecyclerView() {
    StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    View decorView = getWindow().getDecorView();
    recyclerView = decorView.findViewById(R.id.base_recycler_view);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    chatAdapter = removeLoadingPage();
    recyclerView.setAdapter(chatAdapter);
    chatAdapter.setLoadMoreView(new ChatLoadMoreView());
    // Turned on here for the load-more view, then turned off again in begin(), where paging
    // switches to up-fetch.
    setLoadMoreEnabled(true);
    chatAdapter.setHeaderAndEmpty(true);
    chatAdapter.setItemListener(this::handleSchemeUrl);

    TextViewUtils.applyStyle(mTvIntimacy);
    mIvLeftHead.setOnClickListener(this);
    mIvRightHead.setOnClickListener(this);
    mIvIntimacy.setOnClickListener(this);
  }


  /**
   * Collects the unread messages of item type 4641 in one history batch, marks the conversation
   * read up to the batch's last message, and then replays a gift animation for each message
   * collected. For example, a batch of 30 with two unread 4641 items marks the 30th message read
   * and queues two animations.
   */
  private void handleHistoryMessages(List<ConversationMessage> historyMessages) {
    if (unreadMessages != null) {
      unreadMessages.clear();
    }
    for (int i = 0; i < historyMessages.size(); i++) {
      if (historyMessages.get(i).getItemType() == 4641
          && !historyMessages.get(i).getReceivedStatus().isRead()) {
        unreadMessages.add(historyMessages.get(i));
      }
    }

    // An empty batch skips the read receipt, since it has no last message.
    if (historyMessages.size() > 0) {
      presenter.readMessage(historyMessages.get(historyMessages.size() - 1),
          System.currentTimeMillis(), new ConversationReadCallback(this));
    }

    if (unreadMessages != null) {
      for (ConversationMessage msg : unreadMessages) {
        showGiftAnimation(msg);
      }
    }
  }

  /**
   * Sends the other user a tip message asking them to complete real-person certification. It stops
   * early when user info has not loaded yet, when the per-pair flag is already set, or when the
   * block status forbids it.
   */
  private void inviteRealNameAuth() {
    if (conversationUserInfo == null) {
      return;
    }

    // The flag key joins the target ID and the current customer ID, so it is tracked separately
    // for each pair of users.
    if (MmkvStore.getBooleanOr(
        "SP_INVITE_REAL_NAME_PREFIX_" + targetId + UserSession.getCustomerId(),
        false)) {
      ToastUtils.showToast("你已邀请对方真人认证");
      return;
    }

    // Block status 1 or 3 shows the "you_black_out_someone" text and 2 shows
    // "someone_black_out_you"; any other value lets the invite go out.
    if (conversationUserInfo.blackStatus == 1 || conversationUserInfo.blackStatus == 3) {
      ToastHelper.show(
          activityContext.getString(R.string.you_black_out_someone));
      return;
    } else if (conversationUserInfo.blackStatus == 2) {
      ToastHelper.show(
          activityContext.getString(R.string.someone_black_out_you));
      return;
    }
    MsgTipsNotifyEntity entity = new MsgTipsNotifyEntity();
    entity.setContent("对方对你很感兴趣，希望认识更真实的你，赶快去真人认证");
    MsgTipsNotifyEntity.Item[] items = new MsgTipsNotifyEntity.Item[1];
    items[0] = new MsgTipsNotifyEntity.Item();
    // The span indices must match the content text. Counting characters, the first part plus its
    // comma is 9, the second part plus its comma brings the total to 19, and the final
    // seven-character jump text runs from 19 to 26. Changing the content means recomputing both
    // indices.
    items[0].startIndex = 19;
    items[0].endIndex = 26;
    items[0].jumpContent = "赶快去真人认证";
    // When tapped, this link's path is handled by handleSchemeUrl and ends in fetchCustomerInfo.
    items[0].linkUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/open_realname_authentication";
    entity.setItems(items);
    Message message = RongImHelper.buildMessage(Conversation.ConversationType.PRIVATE, targetId,
        null, entity);
    RongImHelper
        .sendMessage(Conversation.ConversationType.PRIVATE, message, new InviteMessageSendCallback(this));
  }

  /**
   * Adds or removes the chat-up card above the list. It does nothing until the first history batch
   * has loaded and up-fetch has been turned off, which happens when a batch comes back with fewer
   * than 40 messages. While systemMeetStatus is 1 the card is inflated and bound once; otherwise
   * it is removed.
   */
  private void updateChatUpHeader() {
    if (chatAdapter == null || !historyLoaded || chatAdapter.isUpFetchEnable()) {
      return;
    }
    if (conversationUserInfo != null && conversationUserInfo.systemMeetStatus == 1) {
      if (chatUpHeader == null) {
        chatUpHeader = (ViewGroup) View.inflate(this, R.layout.compent_conversation_chat_up_top_layout, null);
        chatAdapter.addHeaderView(chatUpHeader);
        bindChatUpView(chatUpHeader, conversationUserInfo.targetCustomer);
      }
    } else {
      chatAdapter.removeHeaderView(chatUpHeader);
      chatUpHeader = null;
    }
  }


  /**
   * Called by the input bar; it closes the plugin panel and then has the presenter re-run its
   * check for the target.
   */
  @Override
  public void onInputReset() {
    if (inputComponent != null) {
      inputComponent.hidePluginPanel();
    }
    presenter.setTargetAndCheck(targetId);
  }

  /**
   * The presenter must be attached before bindToolbarActions and initRecyclerView, because the
   * recycler setup calls into the adapter and toolbar tracking reads sourcePage later. Intent
   * extras are read next, and begin() runs only after a non-empty targetId is known.
   */
  @Override
  public void initView() {
    setStatusBarVisibility(View.GONE);
    presenter.attachView(this);
    presenter.setActivity(this);
    presenter.setPageName(pageIdentifier);
    bindToolbarActions();
    initRecyclerView();
    title = getIntent().getStringExtra("title");
    targetId = getIntent().getStringExtra("targetId");
    sourcePage = getIntent().getStringExtra("source_page");
    presenter.setSessionKey(sourcePage);
    try {
      String auto = getIntent().getStringExtra("is_auto_open_gift");
      autoOpenGiftPanel = ObjectsCompat.equals(auto, "1");
    } catch (Exception e) {
      LogUtils.error(e.getMessage());
    }

    // The posted runnable runs after initView has returned, and so after begin() has built the
    // input bar.
    if (autoOpenGiftPanel) {
      mainHandler.postDelayed(
              () -> EventBusUtils.postEventWithObject("SHOW_P2P_CHAT_GIFT_PANEL",
                      new FamilyMembersListEntity()),
              500);
    }

    try {
      pendingInviteEntity = getIntent().getParcelableExtra("is_send_invite_add_to_family");
    } catch (Exception e) {
      LogUtils.error(e.getMessage());
    }


    // An empty targetId extra falls back to the user info parsed from the intent; with no user
    // info the screen closes.
    if (TextUtils.isEmpty(targetId)) {
      UserInfo userInfo = parseUserInfo(getIntent());
      if (userInfo == null) {
        finish();
        return;
      }
      title = userInfo.getName();
      targetId = userInfo.getUserId();
    }
    // Clears any chat notifications shown for this user.
    ChatNotificationHelper.cancelByTarget(this, targetId);
    presenter.setTargetId(targetId);
    // An empty-string target marks messages read, closes this screen and opens the system message
    // list with "0". A null target does not match here.
    if (isTargetIdEmpty()) {
      presenter.readMessage(null, System.currentTimeMillis(), null);
      finish();
      if (TextUtils.equals("", targetId)) {
        SystemMessageActivity.start(this, "0");
      }
      return;
    }
    begin();
  }


  /**
   * Registers the five plugin classes, builds the input bar and its send and resize handlers, and
   * adds it to root_view. It then sets up paging, menus, touch handling, the draft lookup and an
   * initial title taken from the cached user entity.
   */
  public void begin() {
    PluginRegistry.registerPlugins(new Class[]{VoicePlugin.class, EmojiPlugin.class, CameraPlugin.class,
        MediaCallPlugin.class, GiftPlugin.class});
    inputComponent = new InputComponent(this);
    inputComponent.setOnSendClickListener(v -> {
      if (!checkPluginAllowed(null)) {
        return;
      }

      // Sends are throttled to one per second. With lastSendTime at 10000, a tap at 10800 gives
      // 800, which is not over 1000, so only a toast is shown; a tap at 11200 sends the text and
      // moves lastSendTime to 11200.
      long now = System.currentTimeMillis();
      if (now - lastSendTime > 1000) {
        String text = inputComponent.getContent().trim();
        // Whitespace-only input is cleared and answered with a tip dialog instead of being sent.
        if (TextUtils.isEmpty(text)) {
          if (inputComponent.inputEditText != null) {
            com.jess.arms.c.e_2.a(inputComponent.inputEditText.getContext(),
                inputComponent.inputEditText);
          }
          inputComponent.clearInput();
          showTipDialog("不能发送空白消息哦");
        } else {
          lastSendTime = now;
          presenter.sendRawText(text);
          inputComponent.clearInput();
        }
      } else {
        ToastUtils.showToast("消息发送过快");

      }
      // Posted on every tap that passes the plugin check, whether or not the text was sent, so
      // onPluginClick records a send-button click.
      EventBus.getDefault().post("plugin_text_send", "PluginClick");
    });
    // Scrolls to the end whenever the input bar changes height or its panel opens or closes.
    inputComponent.setInputListener((pluginVisible, inputHeight) -> recyclerView.smoothScrollToPosition(chatAdapter.getItemCount()));
    inputComponent.inputEditText.setHint("");

    getChatContainer().addView(inputComponent);

    // Load-more is switched off and up-fetch stays off until onHistoryMessagesLoaded sees a full
    // batch of 40.
    setLoadMoreEnabled(false);
    chatAdapter.setActivity(this);
    chatAdapter.setUpFetchListener(setStatusBarTransparent());
    chatAdapter.setUpFetchEnable(false);
    LogUtils.log("", "");
    presenter.sendStatusMessage(targetId,
        null);
    // Long-pressing a message child opens the message menu; returning false for a missing item
    // leaves the event unconsumed.
    chatAdapter.setOnItemChildLongClickListener((adapter, view, position) ->  {
              ConversationMessage msg = chatAdapter.getItem(position);
              if (msg == null) {
                return false;
              }

              showMessageMenu(view, position, msg);
              return true;
            });

    BaseQuickAdapter.OnItemChildClickListener listener = presenter.getItemChildClickListener();
    chatAdapter.setOnItemChildClickListener(listener);
    // Lifting a finger on the list closes the plugin panel and drops input focus; returning false
    // lets the list still scroll.
    recyclerView.setOnTouchListener((v, event) -> {
      if (event.getActionMasked() == MotionEvent.ACTION_UP) {
        if (inputComponent != null) {
          inputComponent.hidePluginPanel();
          inputComponent.clearEditFocus();
        }
      }
      return false;
    });

    createLoadingPage();
    RongImHelper.getTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId,
        new ConversationDraftCallback(this));

    // Uses the cached Rong user entity with intimacy 0, so the title shows the name until
    // onUserInfoLoaded supplies real intimacy data.
    UserEntity userEntity = RongImHelper.findUserEntity(targetId);
    User currentUser = UserSession.getCurrentUser();
    updateTitleArea(
            userEntity == null ? null : userEntity.getPortrait(),
            currentUser == null ? null : currentUser.headUrl,
            0,
            0,
            userEntity == null ? null : userEntity.getName()
    );
  }

  @Override
  public void countTime(long count) {
    super.countTime(count);
  }

  @Override
  public void refreshMessage(ConversationMessage currentMessage) {
    chatAdapter.replaceMessage(currentMessage);
  }

  /**
   * Returns null for an empty list.
   */
  @Override
  public ConversationMessage getLastMessage() {
    ConversationMessage lastMsg = null;
    int size = chatAdapter.getData().size();
    if (size > 0) {
      lastMsg = chatAdapter.getItem(size - 1);
    }
    return lastMsg;
  }


  /**
   * Sets every item animation duration to zero and turns off change animations, so replaced or
   * updated messages redraw in place without a cross-fade.
   */
  public void createLoadingPage() {
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
    if (itemAnimator != null) {
      itemAnimator.setAddDuration(0);
      itemAnimator.setChangeDuration(0);
      itemAnimator.setMoveDuration(0);
      itemAnimator.setRemoveDuration(0);
      itemAnimator.setSupportsChangeAnimations(false);
    }
  }

  /**
   * Plays the exit transition that pairs with the enter transition set in onCreate.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.a_back_b_of_in, R.anim.a_back_b_of_out);

  }

  // Redraws the list once the last visible message is at least two minutes old
  @Override
  public void refreshMessageTime() {
    int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    // The adapter position includes header views, so the header count is subtracted; with one
    // header and the last visible position at 5, data item 4 is checked.
    Message lastVisibleMessage = chatAdapter.getItem(lastVisiblePosition - chatAdapter.getHeaderLayoutCount());
    if (lastVisibleMessage != null && System.currentTimeMillis() - lastVisibleMessage.getSentTime() >= 120000L) {
      chatAdapter.notifyDataSetChanged();
    }
  }


  /**
   * Builds a new adapter for the targetId held at the time of the call; initRecyclerView installs
   * the result.
   */
  public PrivateChatAdapter removeLoadingPage() {
    return new PrivateChatAdapter(targetId);
  }

  /**
   * Returns an up-fetch listener bound to this activity; begin() installs it on the adapter.
   */
  public BaseQuickAdapter.UpFetchListener setStatusBarTransparent() {
    return new ConversationUpFetchListener(this);
  }

  /**
   * Starts page tracking for the gift page when the gift panel opens.
   */
  @Subscriber(tag = "SHOW_GIFT_PANEL")
  public void showGiftPanel(String value) {
    EventTracker.trackPageStart("gift_page_view_page", "礼物页面浏览", "gift_page");
  }

  /**
   * Ends gift-page tracking when the panel closes, recording the private chat page as the page it
   * returns to.
   */
  @Subscriber(tag = "HIDE_GIFT_PANEL")
  public void hideGiftPanel(String value) {
    EventTracker.trackPageEnd("gift_page_view_page", "礼物页面浏览", "private_chat_page", "gift_page");
  }

  @Override
  public PrivateChatAdapter getChatAdapter() {
    return this.chatAdapter;
  }

  @Override
  public InputComponent getInputComponent() {
    return this.inputComponent;
  }
  /**
   * Plugin host callback that removes an emoji from the input bar's edit text.
   */
  @Override
  public void deleteEmoji() {
    EmojiUtils.deleteEmoji(inputComponent.getEditText());
  }

  @Override
  public ViewGroup getChatContainer() {
    return this.root_view;
  }

  public CharSequence getTargetId() {
    return targetId;
  }

  /**
   * Hides the keyboard when a touch falls above or below the EditText's vertical band in the
   * window; the x position is ignored. For example, an EditText at y 1500 with height 100 hides
   * the keyboard for touches at y below 1500 or above 1600. For any other view it returns false.
   */
  @Override
  protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
    if (v instanceof EditText) {
      int[] l = {0, 0};
      v.getLocationInWindow(l);
      return event.getY() < l[1] || event.getY() > (l[1] + v.getHeight());
    }

    return false;
  }

  /**
   * Opens the recharge page, skipping it when the activity is finishing or already destroyed.
   */
  @Override
  public void onConversationReady() {
    if (isDestroyed() || isFinishing()) {
      return;
    }
    DialogUtils.gotoRechargePage(activityContext, "private_chat_page");
  }

  /**
   * Back closes the screen and records a click; the right toolbar button opens conversation
   * settings and records a click. A JSON failure just leaves the tracking params partly filled.
   */
  public void bindToolbarActions() {
    View mivBack = findViewById(com.libalum.R.id.base_toolbar_back);
    mivBack.setOnClickListener(view -> {
      finish();
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("source_page_iden", sourcePage);
        jsonObject.put("user_iden", targetId);
      } catch (JSONException e) {
      }
      EventTracker.trackClick("back_private_chat_pag_click", "私聊页面返回点击", sourcePage, "private_chat_page", jsonObject);
    });
    findViewById(R.id.base_toolbar_right).setOnClickListener(view -> {
      ConversationSettingActivity.start(this, targetId);
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("source_page_iden", sourcePage);
        jsonObject.put("user_iden", targetId);
      } catch (JSONException e) {
      }
      EventTracker.trackClick("set_private_chat_pag_click", "私聊页面更多点击", sourcePage, "private_chat_page", jsonObject);
    });
  }

  /**
   * Only the empty string counts as empty here; a null targetId returns false.
   */
  public boolean isTargetIdEmpty() {
    return TextUtils.equals(
        "",
        targetId);
  }


  /**
   * Passes activity results on to the input bar so its plugins can receive them.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (inputComponent != null) {
      inputComponent.dispatchActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The first back press closes an open plugin panel; the activity only goes back when
   * hidePluginPanel returns false. With no input bar the press does nothing.
   */
  @Override
  public void onBackPressed() {
    if (inputComponent != null) {
      if (!inputComponent.hidePluginPanel()) {
        super.onBackPressed();
      }
    }
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //进入动画
    overridePendingTransition(R.anim.a_to_b_of_in, R.anim.a_to_b_of_out);

  }

  /**
   * The steps run in order: release the gift handler, read the draft text before the input bar is
   * released, save or clear the draft, post a refresh if needed, mark messages read, drop the gift
   * listener and fix the IME leak. super.onDestroy comes next, and the queued handler tasks are
   * removed last.
   */
  @Override
  protected void onDestroy() {
    if (giftDispatchView != null) {
      giftDispatchView.releaseHandler();
    }

    String draft = null;
    InputComponent inputComp = inputComponent;
    if (inputComp != null && inputComp.inputEditText != null) {
      draft = Objects.requireNonNull(inputComp.inputEditText.getText()).toString();
    }
    if (inputComp != null) {
      inputComp.release();
    }
    // A non-empty draft sets hasDraft so that the conversation list gets a "refresh_msg" event.
    if (!TextUtils.isEmpty(draft)) {
      hasDraft = true;
    }
    RongImHelper.saveOrClearDraft(Conversation.ConversationType.PRIVATE, targetId, draft);
    if (hasDraft) {
      EventBusUtils.postEventWithObject("refresh_msg", "");
    }
    presenter.readMessage(null, System.currentTimeMillis(), null);
    presenter.clearGiftListener();
    ImeLeakFixer.fixLeak(this);
    super.onDestroy();
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * A new intent for a different user closes this chat and opens that user's conversation with
   * source "push". An intent with no user, an empty user ID or the same target is ignored.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    UserInfo userInfo = CallNotificationHelper.parseUserInfo(this, intent);
    if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()) || TextUtils.equals(targetId, userInfo.getUserId())) {
      return;
    }

    finish();
    ChatNavigator.openConversation(this, userInfo.getName(), userInfo.getUserId(),
        userInfo.getPortraitUri().toString(), "push");
  }

  /**
   * Passes whether the screen is finishing to the presenter's conversation refresh and ends page
   * tracking.
   */
  @Override
  protected void onPause() {
    super.onPause();
    presenter.refreshConversation(isFinishing());
    EventTracker.trackPageEnd("private_chat_page_view_page", "私聊页面浏览", sourcePage, "private_chat_page");
  }

  /**
   * Records a tracking click for each known plugin name and for the text-send and resend events. A
   * media-call click also dismisses the red point once intimacy passes the voice limit. For
   * example, with experience 30 and voiceIntimacyLimit 20 the flag is stored, and updateVoiceGuide
   * then switches the red point off.
   */
  @Subscriber(tag = "PluginClick")
  public void onPluginClick(String name) {
    if (TextUtils.equals(name, MediaCallPlugin.class.getSimpleName())) {
      if (conversationUserInfo != null && conversationUserInfo.intimacyDetail != null) {
        if (conversationUserInfo.intimacyDetail.experience > conversationUserInfo.voiceIntimacyLimit) {
          MmkvStore.putBoolean(
              UserSession.getCustomerId() + targetId + "SP_CONVERSATION_MEDIA_RED_POINT_FLAG",
              true);
          updateVoiceGuide(conversationUserInfo);
        }
      }
    }
    JSONObject conversationEventParams = new JSONObject();
    try {
      conversationEventParams.put("source_page_iden", sourcePage);
      conversationEventParams.put("user_iden", targetId);
    } catch (JSONException e) {
    }
    if (TextUtils.equals(name, EmojiPlugin.class.getSimpleName())) {
      EventTracker.trackClick("emoji_private_chat_pag_click", "",
          sourcePage,
          "private_chat_page", conversationEventParams);
    } else if (TextUtils.equals(name, CameraPlugin.class.getSimpleName())) {
      EventTracker.trackClick("picture_private_chat_pag_click", "",
          sourcePage,
          "private_chat_page", conversationEventParams);
    } else if (TextUtils.equals(name, GiftPlugin.class.getSimpleName())) {
      EventTracker.trackClick("gift_private_chat_pag_click", "",
          sourcePage,
          "private_chat_page", conversationEventParams);
    } else if (TextUtils.equals(name, VoicePlugin.class.getSimpleName())) {
      EventTracker.trackClick("record_private_chat_pag_click", "",
          sourcePage,
          "private_chat_page", conversationEventParams);
    } else if (TextUtils.equals(name, MediaCallPlugin.class.getSimpleName())) {
      EventTracker.trackClick("call_private_chat_page_click", "",
          sourcePage,
          "private_chat_page", conversationEventParams);
    } else if (TextUtils.equals(name, "plugin_text_send")) {
      EventTracker.trackClick("send_private_chat_pag_button_click", "私聊页面发送按钮点击",
          sourcePage,
          "private_chat_page", conversationEventParams);
    } else if (TextUtils.equals(name, "resend_message")) {
      EventTracker.trackClick("resend_private_chat_pag_click", "私聊页面重新发送点击",
          sourcePage,
          "private_chat_page", conversationEventParams);
    }
  }

  /**
   * Closes the chat when the user who was just blocked is the one being chatted with.
   */
  @Subscriber(tag = "ADD_TO_BLACK_LIST_SUCCESS")
  public void onReceiveAddToBlackListSuccess(String customerId) {
    if (ObjectsCompat.equals(customerId, targetId)) {
      this.finish();
    }
  }

  /**
   * Empties the list and asks the presenter again for the status message.
   */
  @Subscriber(tag = "CONVERSATION_MESSAGE_LIST_REFRESH")
  public void onReceiveClearAllMessage(boolean value) {
    if (chatAdapter != null) {
      chatAdapter.replaceData(new ArrayList<>());
    }
    if (presenter != null) {
      presenter.sendStatusMessage(targetId, null);
    }
  }

  /**
   * Results are first passed to the input bar. For REQUEST_CODE_PERMISSION, the Rong call client
   * is told whether every requested permission was granted, and a grant also re-runs the
   * presenter's target check.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (inputComponent != null) {
      inputComponent.dispatchPermissionResult(requestCode, permissions, grantResults);
    }
    if (requestCode == REQUEST_CODE_PERMISSION) {
      if (PermissionCheckUtils.isGranted((Context) this, permissions)) {
        // 申请权限回调 of Rong IM Kit
        RongCallClient.getInstance().onPermissionGranted();
        presenter.setTargetAndCheck(targetId);
      } else {
        // 申请权限回调 of Rong IM Kit
        RongCallClient.getInstance().onPermissionDenied();
      }
    }
  }

  /**
   * Reloads the target's data on each resume, including the first one after begin().
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (this.presenter != null) {
      this.presenter.setTargetAndLoad(targetId);
    }
  }

  void setLoadMoreEnabled(boolean enabled) {
    chatAdapter.setEnableLoadMore(enabled);
  }

  /**
   * Opens the intimacy dialog only for the intimacy icon or either avatar, and only when
   * experience is above 0, the same condition under which updateTitleArea shows those views.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    boolean show = id == R.id.iv_intimacy || id == com.cyveno.littlesweet.R.id.iv_left_head
        || id == com.cyveno.littlesweet.R.id.iv_right_head;
    if (show && conversationUserInfo != null && conversationUserInfo.intimacyDetail != null && conversationUserInfo.intimacyDetail.experience > 0) {
      MsgIntimacyDialog.Companion.show(getSupportFragmentManager(), conversationUserInfo);
      JSONObject conversationEventParams = new JSONObject();
      try {
        conversationEventParams.put("source_page_iden", sourcePage);
        conversationEventParams.put("user_iden", targetId);
      } catch (JSONException e) {
      }
      EventTracker.trackClick("intimate_private_chat_pag_click", "",
              sourcePage,
              "private_chat_page", conversationEventParams);
    }
  }

  /**
   * Shows the media-call red point while experience is above voiceIntimacyLimit and the per-pair
   * flag is unset; in every other case with intimacy data it hides the red point.
   */
  private void updateVoiceGuide(ConversationUserInfo info) {
    if (inputComponent != null && info != null && info.intimacyDetail != null) {
      boolean redPointClicked = MmkvStore.getBooleanOr(
          UserSession.getCustomerId() + targetId + "SP_CONVERSATION_MEDIA_RED_POINT_FLAG", false);
      if (info.intimacyDetail.experience > info.voiceIntimacyLimit && !redPointClicked) {
        inputComponent.showPluginRedPoint(MediaCallPlugin.class.getSimpleName(), true);
      } else {
        inputComponent.showPluginRedPoint(MediaCallPlugin.class.getSimpleName(), false);
      }
    }
  }

  /**
   * After removing the row, the conversation's latest message is recomputed. If the list is empty,
   * or holds only tip notifications, the latest message is cleared with SENT status and null
   * content.
   */
  @Override
  public void removeMessage(int position) {
    chatAdapter.remove(position);
    List<ConversationMessage> data = chatAdapter.getData();
    if (data.size() > 0) {
      // The newest message that is not a tip becomes the conversation's latest message
      for (int i = data.size() - 1; i >= 0; i--) {
        if (data.get(i).getEntity().getType() != MessageType.TYPE_TIPS_NOTIFY.getValue()) {
          RongImHelper.updateLatestMessage(Conversation.ConversationType.PRIVATE, targetId,
              data.get(i).getSentStatus(), true, data.get(i).getContent());
          return;
        }
      }
    }
    RongImHelper.updateLatestMessage(Conversation.ConversationType.PRIVATE, targetId,
        Message.SentStatus.SENT, true, null);
  }

  private UserInfo parseUserInfo(Intent intent) {
    return CallNotificationHelper.parseUserInfo(this, intent);
  }

  @Override
  public void syncMessage(ConversationMessage message) {
    chatAdapter.replaceMessage(message);
  }

  /**
   * Codes 4007 and 4008 use the general certification text, 4010 and 4011 the other text, and any
   * other code shows no dialog. On confirm, 4007 and 4010 open living certification and 4008 and
   * 4011 open the real-person dialog. The call on the input's edit text runs whatever the code is.
   */
  @Override
  public void showCertificationTip(int code) {
    if (!isFinishing() && !isDestroyed()) {
      String message = null;
      String confirmText = getString(R.string.go_live_certification);
      if (code != 4007 && code != 4008) {
        if (code == 4010 || code == 4011) {
          message = getString(R.string.p2p_chat_woman_need_accredited);
        }
      } else {
        message = getString(R.string.p2p_chat_need_accredited);
      }
      if (!TextUtils.isEmpty(message)) {
        DialogUtils.INSTANCE.alertMsgBtnOneDialog(this, null, message, confirmText, () -> {
          switch (code) {
            case 4007:
            case 4010:
              LivingCertificationActivity.start(activityContext, UserSession.getHeadUrl(), 1);
              break;
            case 4008:
            case 4011:
              RealPersonCertificationDialog.Companion.newInstance("private_chat_page", 6,
                  UserSession.getHeadUrl(), UserSession.getNickName())
                  .show(((FragmentActivity) activityContext).getSupportFragmentManager(),
                      "RealPersonCertificationDialog");
              break;
            default:
              break;
          }
        });
      }
      if (inputComponent != null && inputComponent.inputEditText != null) {
        com.jess.arms.c.e_2.a(inputComponent.inputEditText.getContext(), inputComponent.inputEditText);
      }
    }
  }

  /**
   * Shows the guide banner only when experience is above voiceIntimacyLimit, the popup flag is
   * unset and this is the first user-info result. Its callback stores the flag and runs the method
   * again, which then takes the else branch and hides the banner. A later result that still meets
   * the condition leaves visibility unchanged.
   */
  private void updateVideoCallGuide(ConversationUserInfo info) {
    if (info != null && info.intimacyDetail != null) {
      boolean popupShown = MmkvStore.getBooleanOr(
          UserSession.getCustomerId() + targetId + "SP_CONVERSATION_MEDIA_POPU_FLAG", false);
      if (info.intimacyDetail.experience > info.voiceIntimacyLimit && !popupShown) {
        // Only shown for the first user info result
        if (infoLoadCount == 1) {
          mMsgGuideVideoCallView.setVisibility(View.VISIBLE);
          mMsgGuideVideoCallView.setOnClickListener(new ConversationMediaPopupClickListener(this));
          mMsgGuideVideoCallView.setCallBack(() -> {
            MmkvStore.putBoolean(
                UserSession.getCustomerId() + targetId + "SP_CONVERSATION_MEDIA_POPU_FLAG", true);
            updateVideoCallGuide(conversationUserInfo);
          });
        }
      } else {
        mMsgGuideVideoCallView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void updateMessage(ConversationMessage message) {
    chatAdapter.updateMessage(message);
  }

  /**
   * Stores the result, counts it, and pulls the avatars, level and experience with null-safe
   * fallbacks of null and 0. It then refreshes the title, both call guides and the chat-up header
   * in that order.
   */
  @Override
  public void onUserInfoLoaded(ConversationUserInfo info) {
    conversationUserInfo = info;
    infoLoadCount++;
    ConversationUserInfo.UserInfo targetCustomer = info.targetCustomer;
    String targetHeadUrl = targetCustomer == null ? null : targetCustomer.headUrl;
    ConversationUserInfo.UserInfo customer = info.customer;
    String selfHeadUrl = customer == null ? null : customer.headUrl;
    int intimacyLevel = info.intimacyDetail == null ? 0 : info.intimacyDetail.intimacyLevel;
    double experience = info.intimacyDetail == null ? 0.0 : info.intimacyDetail.experience;
    updateTitleArea(targetHeadUrl, selfHeadUrl, intimacyLevel, experience,
        targetCustomer != null ? targetCustomer.nickName : null);
    updateVoiceGuide(info);
    updateVideoCallGuide(info);
    updateChatUpHeader();
  }

  /**
   * Does nothing once the activity is finishing; a null message is shown as empty text.
   */
  @Override
  public void showTipDialog(String message) {
    if (!isFinishing() && !isDestroyed()) {
      if (tipDialog != null && tipDialog.isShowing()) {
        tipDialog.dismiss();
      }
      tipDialog = DialogUtils.INSTANCE.alertMsgBtnOneDialog(activityContext, "", message == null ? "" : message,
          activityContext.getString(R.string.i_known), null);
    }
  }

  /**
   * A null plugin means the text-send path from begin(), which skips both the edit-text call and
   * the block check. Other plugins are refused while blocked. The camera also needs experience of
   * at least chatImageLimit: with experience 10 and limit 15 a lock dialog opens and false is
   * returned, and the camera is refused while user info is missing. Any other plugin passes.
   */
  @Override
  public boolean checkPluginAllowed(Plugin plugin) {
    if (plugin != null) {
      if (inputComponent != null && inputComponent.inputEditText != null) {
        com.jess.arms.c.e_2.a(inputComponent.inputEditText.getContext(), inputComponent.inputEditText);
      }
    }
    if (conversationUserInfo != null && plugin != null) {
      int blackStatus = conversationUserInfo.blackStatus;
      if (blackStatus == 1 || blackStatus == 3) {
        ToastHelper.show(activityContext.getString(R.string.you_black_out_someone));
        return false;
      }
      if (blackStatus == 2) {
        ToastHelper.show(activityContext.getString(R.string.someone_black_out_you));
        return false;
      }
    }
    if (plugin instanceof CameraPlugin) {
      if (conversationUserInfo != null && conversationUserInfo.intimacyDetail != null
          && !(conversationUserInfo.intimacyDetail.experience < conversationUserInfo.chatImageLimit)) {
        return true;
      }
      if (conversationUserInfo == null) {
        return false;
      }
      VoiceCallIntimacyLevelDialog dialog = new VoiceCallIntimacyLevelDialog(this,
          getString(R.string.msg_open_lock_photo_msg_notify,
              String.valueOf(conversationUserInfo.chatImageLimit)));
      dialog.setOnClickConfirmListener(() -> {
        dialog.dismiss();
        if (inputComponent != null) {
          inputComponent.resetPluginState();
        }
      });
      dialog.show();
      return false;
    }
    return true;
  }

  @Override
  public void startCall() {
    presenter.checkMatchStatus(0);
  }

  /**
   * Does nothing for a null bean; when remoteCallOnline is true it also reports the REMOTE_OFFLINE
   * result value through the presenter.
   */
  @Override
  public void startVideoCall(MakePhoneCallBean bean) {
    if (bean != null) {
      MediaCallKit.startVideoCall(activityContext, bean, remoteCallOnline);
      if (remoteCallOnline) {
        if (presenter != null) {
          presenter.sendVideoCallResult(MsgVideoCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue());
        }
      }
    }
  }

  /**
   * Picks the menu flags from the message type: text uses 3, pictures 1 and voice 9, and every
   * other type keeps 1. A sent text, picture or voice message that canResend allows, or whose
   * entity send status is 20, switches to 7, 5 or 13 respectively.
   */
  private void showMessageMenu(View view, int position, ConversationMessage message) {
    boolean isSend = message.getMessageDirection() == Message.MessageDirection.SEND;
    int menuType = 1;
    int type = message.getEntity().getType();
    if (type == MessageType.TYPE_TEXT.getValue()) {
      menuType = 3;
      if (isSend && (canResend(message) || message.getEntity().getSendStatus() == 20)) {
        menuType = 7;
      }
    } else if (type == MessageType.TYPE_PIC.getValue()) {
      if (isSend && (canResend(message) || message.getEntity().getSendStatus() == 20)) {
        menuType = 5;
      }
    } else if (type == MessageType.TYPE_VOICE.getValue()) {
      menuType = 9;
      if (isSend && (canResend(message) || message.getEntity().getSendStatus() == 20)) {
        menuType = 13;
      }
    }
    MenuDialog dialog = new MenuDialog(this);
    dialog.setMenuFlags(menuType);
    dialog.showAtView(view);
    dialog.setMenuClickListener(new ConversationMessageMenuListener(this, message, position));
  }

  /**
   * Allows resending only a FAILED message whose own extra, and the extra of PickMessage content,
   * are not "intercept".
   */
  private boolean canResend(Message message) {
    return message.getSentStatus() == Message.SentStatus.FAILED
        && !ObjectsCompat.equals(message.getExtra(), "intercept")
        && (!(message.getContent() instanceof PickMessage)
        || !ObjectsCompat.equals(((PickMessage) message.getContent()).getExtra(), "intercept"));
  }

  /**
   * Inserts each older batch at the top of the list and keeps up-fetch on only while a batch holds
   * at least 40 messages. A batch of 25, for example, ends paging and lets the chat-up header
   * appear. On the first load the list jumps to the bottom, then again after layout through post.
   * A pending family invite is sent 900 ms later, once.
   */
  @Override
  public void onHistoryMessagesLoaded(List<ConversationMessage> messages) {
    if (chatAdapter == null) {
      return;
    }
    boolean firstLoad = chatAdapter.getItemCount() == 0;
    if (messages.size() > 0) {
      chatAdapter.addData(0, messages);
    }
    // Posted so that the fetching flag is cleared after the insert has been handled by the list.
    recyclerView.post(() -> chatAdapter.setUpFetching(false));
    chatAdapter.setUpFetchEnable(messages.size() >= 40);
    if (firstLoad) {
      recyclerView.scrollToPosition(chatAdapter.getData().size() - 1);
      recyclerView.post(() -> recyclerView.scrollToPosition(chatAdapter.getData().size() - 1));
    }
    handleHistoryMessages(messages);
    historyLoaded = true;
    updateChatUpHeader();
    MsgInviteAddToFamilyEntity inviteEntity = pendingInviteEntity;
    if (inviteEntity != null) {
      mainHandler.postDelayed(() -> presenter.sendFamilyInvite(null, inviteEntity, targetId), 900L);
      pendingInviteEntity = null;
    }
  }

  /**
   * Queues a gift animation for item types 4640 and 4641, appends the message and redraws the
   * whole list. It scrolls to the end for messages not marked as received, or when the list cannot
   * scroll further down, so an incoming message does not pull a reader away from older messages.
   * The presenter then reloads target data.
   */
  @Override
  public void addMessage(ConversationMessage message) {
    if (message.getItemType() == 4640 || message.getItemType() == 4641) {
      showGiftAnimation(message);
    }
    chatAdapter.getData().add(message);
    chatAdapter.notifyDataSetChanged();
    if (message.getMessageDirection() != Message.MessageDirection.RECEIVE || !recyclerView.canScrollVertically(1)) {
      recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }
    presenter.setTargetAndLoad(targetId);
  }

  /**
   * Appends the message whether or not it was sent successfully.
   */
  @Override
  public void onMessageSent(boolean sent, ConversationMessage message) {
    addMessage(message);
  }

  @Override
  public void insertEmoji(Emoji emoji) {
    EmojiUtils.insertEmoji(inputComponent.getEditText(), emoji);
  }

  @Override
  public void onPluginAction(String key, int value) {
    presenter.handlePluginAction(key, value);
  }

  /**
   * A positive call type goes straight to handleCallPermission with that type's bean. Otherwise a
   * bottom list dialog is shown, unless one is already showing. For example, video online 2 with
   * voice online 1 sets remoteCallOnline to true.
   */
  @Override
  public void onCallPermissionsLoaded(int callType, CallPermissionsRespone respone) {
    if (respone != null) {
      remoteCallOnline = respone.video.getOnline() == 2 || respone.voice.getOnline() == 2;
    }
    if (callType > 0) {
      if (callType == VIDEO_CALL_TYPE) {
        handleCallPermission(callType, respone.video);
      } else if (callType == AUDIO_CALL_TYPE) {
        handleCallPermission(callType, respone.voice);
      }
      return;
    }
    if (callPermissionDialog == null || !callPermissionDialog.isShowing()) {
      callPermissionDialog = DialogUtils.INSTANCE.showBottomListCallDialog(this, true, respone,
          new CallPermissionListener(this, respone));
    }
  }

  /**
   * Above 0 experience, the name is replaced by both avatars and the formatted intimacy; otherwise
   * only the name shows, truncated by StringUtils.ellipsize with a limit of 9. The call made in
   * begin() passes 0, so the name shows first.
   */
  private void updateTitleArea(String leftHeadUrl, String rightHeadUrl, int intimacyLevel, double experience,
      String name) {
    if (experience > 0.0) {
      mTvTitle.setVisibility(View.GONE);
      mIvLeftHead.setVisibility(View.VISIBLE);
      mIvRightHead.setVisibility(View.VISIBLE);
      mTvIntimacy.setVisibility(View.VISIBLE);
      mIvLeftHead.loadImage(leftHeadUrl, R.drawable.shape_avatar_default,
          R.drawable.shape_avatar_default, 100);
      mIvRightHead.loadImage(rightHeadUrl, R.drawable.shape_avatar_default,
          R.drawable.shape_avatar_default, 100);
      mTvIntimacy.setText(NumberFormatUtils.formatIntimacy(experience) + "");
      if (mIvIntimacy.getVisibility() != View.VISIBLE) {
        mIvIntimacy.setVisibility(View.VISIBLE);
      }
    } else {
      mTvTitle.setVisibility(View.VISIBLE);
      mIvLeftHead.setVisibility(View.GONE);
      mIvRightHead.setVisibility(View.GONE);
      mTvIntimacy.setVisibility(View.INVISIBLE);
      mIvIntimacy.setVisibility(View.GONE);
      mTvTitle.setText(StringUtils.ellipsize(name, 9));
    }
  }

  /**
   * Real-person status 0 opens the certification dialog, 1 and 2 open living certification with
   * that status passed on, and any other value does nothing.
   */
  @Override
  public void onCustomerInfoLoaded(UserInfoBean bean) {
    if (bean.getRealPersonStatus() == 0) {
      RealPersonCertificationDialog.Companion.newInstance("private_chat_page", 6, bean.getHeadUrl(),
          bean.getNickName())
          .show(((FragmentActivity) activityContext).getSupportFragmentManager(), "RealPersonCertificationDialog");
    } else if (bean.getRealPersonStatus() == 1) {
      LivingCertificationActivity.start(activityContext, bean.getHeadUrl(), 1);
    } else if (bean.getRealPersonStatus() == 2) {
      LivingCertificationActivity.start(activityContext, bean.getHeadUrl(), 2);
    }
  }

  /**
   * Fills the chat-up card from the target's profile. The labels are rebuilt from scratch on each
   * call, and tapping the card's avatar opens the target's home page with 2.
   */
  private void bindChatUpView(ViewGroup group, ConversationUserInfo.UserInfo info) {
    if (info == null) {
      return;
    }
    ImageView realPeopleView = (ImageView) group.findViewById(R.id.iv_real_people);
    realPeopleView.setVisibility(info.isLivingAuth == 2 ? View.VISIBLE : View.GONE);
    ((ImageView) group.findViewById(R.id.iv_real_name))
        .setVisibility(info.identityStatus == 1 ? View.VISIBLE : View.GONE);
    ((DynamicImageView) group.findViewById(com.cyveno.littlesweet.R.id.iv_head))
        .loadImage(info.headUrl, R.drawable.shape_avatar_default,
            R.drawable.shape_avatar_default, 120);
    ((TextView) group.findViewById(com.cyveno.littlesweet.R.id.tv_name)).setText(StringUtils.ellipsize(info.nickName, 5));
    ((TextView) group.findViewById(com.cyveno.littlesweet.R.id.tv_sign))
        .setText(TextUtils.isEmpty(info.signName)
            ? getResources().getString(R.string.masg_user_card_hint) : info.signName);
    ViewGroup attributeLayout = (ViewGroup) group.findViewById(R.id.ll_attribute);
    attributeLayout.removeAllViews();
    String[] customerExtInfoList = info.customerExtInfoList;
    if (customerExtInfoList != null && customerExtInfoList.length > 0) {
      for (String label : customerExtInfoList) {
        AppCompatTextView labelView = new AppCompatTextView(activityContext);
        // -2 means wrap content for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = DensityUtils.dp2px(4);
        labelView.setLayoutParams(params);
        labelView.setBackgroundResource(R.drawable.bg_conversation_chatup_attribute_label);
        labelView.setSingleLine(true);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(1), DensityUtils.dp2px(4), DensityUtils.dp2px(1));
        labelView.setTextColor(activityContext.getResources().getColor(R.color.color_767676));
        labelView.setTextSize(10.0F);
        labelView.setText(label);
        attributeLayout.addView(labelView);
      }
    }
    ((DynamicImageView) group.findViewById(com.cyveno.littlesweet.R.id.iv_head))
        .setOnClickListener(v -> PersonalHomePageActivity.Companion.start(activityContext, targetId, 2));
  }

  /**
   * Requests the needed permissions through RxPermissions and calls back only when it reports
   * true. Otherwise it sends event 3 with the hint, which is empty for both call types.
   */
  private void requestCallPermissions(int callType, Callbacks.BooleanCallback callback) {
    String[] permissions;
    String deniedHint;
    if (callType == AUDIO_CALL_TYPE) {
      permissions = new String[]{"android.permission.RECORD_AUDIO"};
      deniedHint = "";
    } else {
      permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
      deniedHint = "";
    }
    new RxPermissions(this).request(permissions).subscribe(granted -> {
      if (granted) {
        if (callback != null) {
          callback.onBoolean(granted);
        }
      } else {
        EventBusUtils.sendMessageWithObject(3, deniedHint);
      }
    });
  }

  /**
   * When remoteCallOnline is true the status is skipped: after permissions a call bean is built
   * with the receiver parsed from targetId, and a parse failure is only logged. Otherwise the
   * status decides: 0 asks for permissions and then has the presenter place the call, 1 shows the
   * intimacy dialog with the bean's description, 2 shows the call tip and requests a call of type
   * 1 or 2, 3 shows the low-balance dialog, and any other value does nothing.
   */
  void handleCallPermission(int callType, CallPermissionsRespone.CallPermissionBean bean) {
    if (remoteCallOnline) {
      requestCallPermissions(callType, granted -> {
        try {
          MakePhoneCallBean callBean = new MakePhoneCallBean();
          callBean.setReceiverId(Long.parseLong(targetId));
          if (callType == AUDIO_CALL_TYPE) {
            startAudioCall(callBean);
          } else if (callType == VIDEO_CALL_TYPE) {
            startVideoCall(callBean);
          }
        } catch (Exception e) {
          LogUtils.error(e.getMessage());
        }
      });
      return;
    }
    switch (String.valueOf(bean.getStatus())) {
      case "0":
        requestCallPermissions(callType, granted -> {
          if (presenter != null) {
            if (callType == AUDIO_CALL_TYPE) {
              presenter.makeAudioCall();
            } else if (callType == VIDEO_CALL_TYPE) {
              presenter.makeVideoCall();
            }
          }
        });
        break;
      case "1":
        VoiceCallIntimacyLevelDialog dialog = new VoiceCallIntimacyLevelDialog(this, bean.getDescription());
        dialog.setOnClickConfirmListener(() -> {
          dialog.dismiss();
          if (inputComponent != null) {
            inputComponent.resetPluginState();
          }
        });
        dialog.show();
        break;
      case "2":
        DialogUtils.showCallTipDialog(activityContext, () -> {
          if (inputComponent != null) {
            inputComponent.resetPluginState();
          }
        });
        if (presenter != null) {
          if (callType == AUDIO_CALL_TYPE) {
            presenter.requestCall(targetId, 1);
          } else if (callType == VIDEO_CALL_TYPE) {
            presenter.requestCall(targetId, 2);
          }
        }
        break;
      case "3":
        DialogUtils.INSTANCE.showBalanceInsufficientDialog(activityContext, "private_chat_page");
        break;
      default:
        break;
    }
  }

  /**
   * Starts an outgoing audio VoIP call with the bean's order number. It then reports
   * REMOTE_OFFLINE when remoteCallOnline is true, or REMOTE_BUSY_LINE when the bean status is 4,
   * and reports nothing otherwise.
   */
  @Override
  public void startAudioCall(MakePhoneCallBean bean) {
    if (bean != null) {
      MediaCallKit.startVoipCall(this, targetId, RongCallAction.ACTION_OUTGOING_CALL.getName(), bean.getOrderNumber(),
          RongCallCommon.CallMediaType.AUDIO, remoteCallOnline);
      if (remoteCallOnline) {
        if (presenter != null) {
          presenter.sendAudioCallResult(MsgAudioCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue());
        }
      } else if (bean.getStatus() == 4) {
        if (presenter != null) {
          presenter.sendAudioCallResult(MsgAudioCallEntity.CallDisconnectedReason.REMOTE_BUSY_LINE.getValue());
        }
      }
    }
  }
}
