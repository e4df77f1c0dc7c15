package com.cybetra.yami.ui.msg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SpanUtils;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.garrolia.pick.im.model.push.FamilyDismissEntity;
import com.garrolia.pick.im.model.push.KIckFamilyMemberEntity;
import com.garrolia.pick.im.model.push.SystemPushEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.d_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.chat.ChatInfoHelper;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.ui.chat.contract.MessageContract;
import com.cybetra.yami.ui.chat.presenter.MessagePresenter;
import com.cybetra.yami.ui.profile.manager.EditUserInfoProgressManager;
import com.cybetra.yami.common.extra.base.DefaultLoadMoreView;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.StatisticsUtils;
import com.cybetra.yami.common.utils.TimeUtils;
import com.cybetra.yami.common.utils.MmkvUtils;
import com.cybetra.yami.common.utils.UserUtils;
import com.cybetra.yami.common.widget.tab.utils.TabBadgeHelper;
import com.cybetra.yami.common.widget.tab.widget.MsgView;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;
import com.cybetra.yami.ui.home.utils.ParserSvga;
import com.cybetra.yami.ui.home.utils.NotifyHelper;
import com.cybetra.yami.ui.home.widget.tabbar.MainBaseTabFragment;
import com.cybetra.yami.ui.msg.activity.UnAnswerConversationActivity;
import com.cybetra.yami.ui.msg.adapter.ConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ChatSquareInfoBean;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.cybetra.yami.ui.msg.bean.MsgUnAnswerInfo;
import com.cybetra.yami.ui.msg.bean.ReceiveMessageInfo;
import com.cybetra.yami.ui.msg.dialog.ConversationOperaDialog;
import com.cybetra.yami.ui.user.activity.EditUserInfoActivity;
import com.cybetra.yami.ui.user.bean.EditUserInfoProgressInfo;

import com.cybetra.yami.common.utils.ClickUtils;
import com.quatatec.lib_component_common.util.ImageLoader;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 消息
 *
 */
public class MessageFragment extends MainBaseTabFragment<MessagePresenter>
        implements MessageContract.MessageView {

    protected ConversationAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private Group notifyGroup;
    private Group editUserInfoGroup;
    private Group addToFamilyGroup;
    private Group squareGroup;
    private Group unanswerGroup;
    private ImageView hotChatLabel;
    private TextView hotChatTitle;
    private TextView chatGroupInfo;
    private SVGAImageView squareSvga;
    private MsgView unanswerUnreadCount;
    private TextView unanswerTime;
    private RecyclerView recyclerView;
    private TextView editUserContent;
    private HashMap<String, Message> pendingMessages = new HashMap<>();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list_recyclerview;
    }


    @Override
    public void begin() {

        // The lambda parameter shadows the field, so the item is read through this.adapter.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Conversation data = this.adapter.getItem(position);
            if (data == null) {
                return;
            }
            String targetId = data.getTargetId();

            // Falls back to the sender id when the conversation has no target id.
            if (TextUtils.isEmpty(targetId)) {
                targetId = data.getSenderUserId();
            }
            if (data.getConversationType() == Conversation.ConversationType.PRIVATE) {

                UserEntity userEntity = ChatInfoHelper.getUserEntity(targetId);

                ChatNavigator.openPrivateChat(getContext(),
                        userEntity == null ? "未知用户" : userEntity.getName(),
                        targetId,
                        userEntity == null ? "" : userEntity.getPortrait(),
                        false, "message_page");
                JSONObject obj = new JSONObject();
                try {
                    // Reported as 1-based, so position 0 is sent as 1.
                    obj.put("location_id", (position + 1)); //位置
                    obj.put("user_iden", targetId);   //用户id
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                StatisticsUtils.trackClickWithExtra("enter_private_chat_page_message_page_click",
                        "进入私聊页面点击", "message_page", "message_page", obj);
            } else if (data.getConversationType() == Conversation.ConversationType.GROUP) {
                ChatGroupInfoEntity chatGroupInfoEntity = ChatInfoHelper.getChatGroupInfo(targetId);
                ChatNavigator.openGroupChat(getContext(), chatGroupInfoEntity == null ? "家族聊天室" : chatGroupInfoEntity.getName(),
                        targetId,
                        false,
                        false, "message_page");

                //点击家族统计
                StatisticsUtils.trackClick("notjoined_family_page_click", "已加入家族点击", "message_page", "message_page");
            }

            // Checked after both branches, so it applies whatever the conversation type.
            if (ObjectsCompat.equals(targetId, "2000000000000000")) {
                //  小助手点击
                StatisticsUtils.trackClick("helper_page_click", "小助手点击", "message_page", "message_page");
            }
        });

        // Returns true in every case so the long press is consumed and no click follows it.
        adapter.setOnItemLongClickListener((adapter, view1, position) -> {
            Conversation data = this.adapter.getItem(position);
            if (data == null) {
                return true;
            }
            ConversationOperaDialog.Companion.show(getChildFragmentManager(), data,
                    new ConversationOperaCallback(this, position));
            return true;
        });

    }

    /**
     * Messages arrive in batches and left counts how many are still to come. They are keyed by
     * targetId, so a later message for the same conversation replaces an earlier one. Only when
     * left reaches 0 is the batch handed on. For example, messages for A, B, A with left 2, 1, 0
     * give two presenter calls, one per conversation, using the second A message.
     */
    @Subscriber(tag = "im_receive_message")
    public void receiveMessage(ReceiveMessageInfo receiveMessageInfo) {
        // 同一会话只保留最新一条，等本批消息收完再统一处理
        pendingMessages.put(receiveMessageInfo.message.getTargetId(), receiveMessageInfo.message);
        if (receiveMessageInfo.left != 0) {
            return;
        }

        // HashMap iteration order is unspecified, so the presenter sees the batch's conversations
        // in no particular order.
        for (Message message : pendingMessages.values()) {
            presenter.onReceiveMessage(message);
            if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                // A group message hides the join-family prompt. The square animation is hidden
                // only when that prompt was visible at the time.
                if (addToFamilyGroup != null && addToFamilyGroup.getVisibility() == View.VISIBLE) {
                    addToFamilyGroup.setVisibility(View.GONE);
                    if (squareSvga != null && squareSvga.getVisibility() == View.VISIBLE) {
                        squareSvga.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Cleared after the flush so the next batch starts empty and no message is delivered
        // twice.
        pendingMessages.clear();
    }

    @Override
    public void countTime(long time) {
        super.countTime(time);
    }

    @Override
    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // initRefreshLayout must run before begin(), because it creates the adapter that begin()
        // attaches listeners to.
        presenter.attachView(this);
        initRefreshLayout();
        begin();
    }

    @Override
    public void onInitializeView() {
        if (presenter != null) {
            presenter.loadHeaderInfo();
            presenter.loadConversations(true);
        }
    }

    @Override
    public void onLoadCompleted(int loadSirStatus) {

    }

    @Override
    public void onLoadFailed(int loadSirStatus) {

    }

    /**
     * With zero durations and no change animations, the frequent notifyDataSetChanged calls redraw
     * rows without flashing. The cast requires the RecyclerView's animator to be a
     * SimpleItemAnimator.
     */
    public void createLoadingPage() {
        if (recyclerView == null) {
            return;
        }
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
     * Returns a new adapter on every call; initRefreshLayout calls it once.
     */
    public ConversationAdapter detachLoadingPage() {
        return new ConversationAdapter();
    }

    void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(com.cyveno.littlesweet.R.id.smart_refresh);
        refreshLayout.o(false);
        refreshLayout.a((d_2) layout -> {
            presenter.loadHeaderInfo();
            presenter.loadConversations(true);
        });
        refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) layout -> {
            presenter.loadConversations(false);
        });
        // Lets the refresh layout fill the remaining height when its parent is a LinearLayout.
        if (refreshLayout.getParent() instanceof LinearLayout) {
            ((LinearLayout.LayoutParams) refreshLayout.getLayoutParams()).weight = 1;
        }
        this.recyclerView = (RecyclerView) rootView.findViewById(com.cyveno.littlesweet.R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = detachLoadingPage();
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new DefaultLoadMoreView());
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(createHeaderView());
        createLoadingPage();
    }


    /**
     * The group fields are assigned before updateNotifyVisibility, which reads them. The edit-info
     * banner is evaluated after the notify banner because it stays hidden while the notify banner
     * is visible.
     */
    private View createHeaderView() {
        View headView = View.inflate(context, R.layout.head_view_message, null);
        View notifyLayout = headView.findViewById(R.id.view_notify);
        notifyGroup = headView.findViewById(R.id.group_notify);
        editUserContent = headView.findViewById(com.cyveno.littlesweet.R.id.tv_edit_user_content);
        editUserInfoGroup = headView.findViewById(R.id.group_edit_user_info);
        ImageView ivCloseEditUserInfo = headView.findViewById(R.id.ivCloseEditUserInfo);
        AppCompatTextView tvGotoEditUserInfo = headView.findViewById(com.cyveno.littlesweet.R.id.tv_goto_edit_user_info);
        View squareLayout = headView.findViewById(R.id.view_square);
        squareGroup = headView.findViewById(R.id.group_square);
        hotChatLabel = headView.findViewById(R.id.iv_hot_chat_label);
        hotChatTitle = headView.findViewById(R.id.tv_hot_chat_title);
        chatGroupInfo = headView.findViewById(R.id.tv_chat_group_info);
        addToFamilyGroup = headView.findViewById(R.id.group_add_to_family_contain);
        squareSvga = headView.findViewById(R.id.svga_chat_square);
        unanswerGroup = headView.findViewById(R.id.group_unanswer);
        unanswerTime = headView.findViewById(R.id.tv_msg_unanswer_time);
        unanswerUnreadCount = headView.findViewById(R.id.tv_unanswer_unReadCount);
        View unansweredLayout = headView.findViewById(R.id.view_unanswer);
        View familyLayout = headView.findViewById(com.cyveno.littlesweet.R.id.view_family);
        updateNotifyVisibility();
        // This dismissal flag is stored once for all users.
        headView.findViewById(R.id.ivCloseNotify).setOnClickListener(v -> {
            MmkvUtils.putBoolean("HIDE_MESSAGE_NOTIFY", true);
            updateNotifyVisibility();
        });
        notifyLayout.setOnClickListener(v -> NotifyHelper.openNotificationSettings(activity));

        ivCloseEditUserInfo.setOnClickListener(view1 -> {
            // This flag is keyed by user id, so a dismissal applies only to the current user.
            MmkvUtils.putBoolean("SP_EDIT_USER_INFO_GUIDE" + UserUtils.getUserId(), true);
            editUserInfoGroup.setVisibility(View.GONE);
            //埋点-关闭并完善资料
            StatisticsUtils.trackClick("close_and_mprove_data_click", "关闭完善资料点击"
                    , "message_page", "message_page");
        });
        tvGotoEditUserInfo.setOnClickListener(view1 -> {
            //跳转到完善资料页面
            EditUserInfoActivity.Companion.start(getActivity(), "message_page");
            //埋点-去完善资料
            StatisticsUtils.trackClick("to_mprove_he_data_click", "去完善资料点击"
                    , "message_page", "message_page");
        });
        onReceiveEditUserProgressInfo(EditUserInfoProgressManager.EditUserInfoProgressCache.getProgressInfo());

        squareLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (chatSquareInfo == null) {
                return;
            }
            ChatNavigator.openChatRoom(getActivity(), chatSquareInfo.chatRoomId, false, "");
            StatisticsUtils.trackClick("square_chat_button_click", "聊天广场点击", "message_page", "message_page");
        });
        familyLayout.setOnClickListener(v -> {
            //跳转到加入的家族
            if (ClickUtils.isFastClick()) {
                return;
            }
            openActivity(FamilyMainActivity.class);
            //埋点
            StatisticsUtils.trackClick("joined_family_page_click", "加入家族点击", "message_page", "message_page");
        });
        unansweredLayout.setOnClickListener(v -> {
            //跳转到未回复消息页面
            if (ClickUtils.isFastClick()) {
                return;
            }
            openActivity(UnAnswerConversationActivity.class);
            StatisticsUtils.trackClick("message_unreplymessage_click", "未回复消息入口点击", "message_page", "message_page");
        });
        return headView;
    }

    /**
     * The notify banner shows only when system notifications are off and the user has not
     * dismissed it. The edit-info banner is then re-evaluated because it depends on this
     * visibility.
     */
    private void updateNotifyVisibility() {
        if (notifyGroup != null) {
            boolean isHideNotify = MmkvUtils.getBoolean("HIDE_MESSAGE_NOTIFY", false);
            boolean isNotifyOpen = NotifyHelper.isNotificationEnabled((Context) activity);
            notifyGroup.setVisibility((isNotifyOpen || isHideNotify) ? View.GONE : View.VISIBLE);
            onReceiveEditUserProgressInfo(EditUserInfoProgressManager.EditUserInfoProgressCache.getProgressInfo());
        }
    }


    /**
     * Refreshed on each resume because notification permission can change in system settings while
     * the page is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNotifyVisibility();
        StatisticsUtils.trackPageStart("message_page_view_page", "私聊页面浏览", "message_page");
    }

    private void updateFamilyGroup(UserFamilyHomeBean familyBean) {
        if (addToFamilyGroup == null) {
            return;
        }
        // A null bean or an empty familyId counts as not in a family and shows the join prompt.
        if (familyBean == null || TextUtils.isEmpty(familyBean.getFamilyId())) {
            addToFamilyGroup.setVisibility(View.VISIBLE);
        } else {
            addToFamilyGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the list has a grandparent view, so initRefreshLayout must have run first.
     */
    @Override
    public ViewGroup getParentView() {
        //noinspection ConstantConditions
        return ((ViewGroup) recyclerView.getParent().getParent());
    }

    @Override
    public void onConversationsLoaded(List<Conversation> conversations, boolean this_statrt, boolean this_isEnd) {
        if (adapter != null) {
            showConversations(this_statrt, conversations, this_isEnd);
        }
    }

    @Override
    public void removeItemAt(int position) {
        // Positions at or beyond the conversation count are ignored.
        if (position < adapter.getConversationCount()) {
            adapter.remove(position);
        }
    }

    /**
     * statrt marks the first page and isEnd means there are no more pages. An empty first page
     * clears the list; an empty later page leaves the current data untouched.
     */
    public void showConversations(boolean statrt, List<Conversation> conversations, boolean isEnd) {
        // The logged current count is read before the new page is applied.
        LogUtils.debug("tester", "循坏拉取完成：" + statrt + ",总数：" + (conversations == null ? 0 : conversations.size())
                + ",下一页：" + isEnd + ",当前会话列表总数：" + adapter.getConversationCount());
        refreshLayout.c();
        if (isEnd) {
            refreshLayout.o(true);
            refreshLayout.f();
        } else {
            refreshLayout.h();
        }
        int size = conversations != null ? conversations.size() : 0;
        if (conversations != null && size > 0) {
            if (statrt) {
                adapter.setNewData(conversations);
            } else {
                adapter.addData(conversations);
            }
        } else if (statrt) {
            adapter.clearConversations();
        }
    }


    @Override
    public ConversationAdapter getAdapter() {
        return adapter;
    }

    /**
     * Both arguments are ignored; any update reloads from the first page.
     */
    @Override
    public void onConversationUpdated(Conversation conversation, boolean command) {
        if (presenter != null) {
            presenter.loadConversations(true);
        }
    }

    @Override
    public void updateConversation(String conversationId, ConversationRespone extraBean) {
        if (adapter != null) {
            adapter.updateConversationExtra(conversationId, extraBean);
        }
    }

    private ChatSquareInfoBean chatSquareInfo;

    @Override
    public void onFamilyHomeLoaded(UserFamilyHomeBean familyBean) {
        updateFamilyGroup(familyBean);
    }

    @Override
    public void showUnAnswerInfo(MsgUnAnswerInfo info) {
        // info must not be null.
        if (info.unAnswerTotal > 0) {
            // Exposure is tracked whenever the count badge is not already visible. This includes
            // calls where the previous unread total was 0 while the group was shown.
            if (unanswerUnreadCount.getVisibility() != View.VISIBLE) {
                StatisticsUtils.trackCustomEvent("message_unreplymessage_custom", "未回复消息入口曝光", "message_page", "message_page");
            }
            unanswerGroup.setVisibility(View.VISIBLE);
            int total = info.unReadMessageTotal;
            if (total <= 0) {
                unanswerUnreadCount.setVisibility(View.GONE);
            } else {
                TabBadgeHelper.showUnreadCount(context, unanswerUnreadCount, total == 0 ? -1 : total);
            }
            // A timestamp of 0 or less shows empty text.
            unanswerTime.setText(info.lastTimestamp > 0 ? TimeUtils.formatTime(info.lastTimestamp) : "");
        } else {
            unanswerGroup.setVisibility(View.GONE);
            unanswerUnreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChatSquareLoaded(ChatSquareInfoBean chatSquareBean) {
        // Stored before the view check so the square click handler can use the latest room id.
        this.chatSquareInfo = chatSquareBean;
        if (squareGroup == null || chatGroupInfo == null) {
            return;
        }
        squareGroup.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(hotChatLabel, chatSquareBean.roomIcon);
        hotChatTitle.setText(chatSquareBean.roomName);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.a(String.valueOf(chatSquareBean.chatRoomMemberNum))
                .g(getResources().getColor(R.color.color_fe635b))
                .a("人在这里恋爱交友，一起脱单")
                .g(getResources().getColor(R.color.color_635588));
        chatGroupInfo.setText(spanUtils.b());

        if (squareSvga != null) {
            squareSvga.setClearFromWindow(true);
            // The animation is shown only when recruitRedPaper is positive; otherwise it is
            // hidden.
            if (chatSquareBean.recruitRedPaper > 0) {
                if (squareSvga.getVisibility() != View.VISIBLE) {
                    squareSvga.setVisibility(View.VISIBLE);
                }
                if (!squareSvga.b()) {
                    ParserSvga svgHelper = new ParserSvga(this.context.getApplicationContext());
                    String url = "svga/svga_chat_square_draw_red_package.svga";
                    svgHelper.parseAndStart(url, squareSvga);
                }
            } else {
                squareSvga.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshFinished(int loadType) {
        if (refreshLayout != null && presenter != null) {
            if (refreshLayout.getState() != RefreshState.Refreshing) {
                refreshLayout.b(0);
            }
        }
    }

    /**
     * The String payloads of these tag events are not used.
     */
    @Subscriber(tag = "update_unread_msg")
    public void onReceiveUpdateUnreadCount(String aa) {
        presenter.refreshUnreadCount();
    }

    @Subscriber(tag = "rc_connect_success")
    public void onRCConnectSuccess(String aa) {
        presenter.loadHeaderInfo();
        presenter.loadConversations(true);
    }

    @Subscriber(tag = "CONVERSATION_LIST_REFRESH")
    public void onReceiveUpdateConversationList(String aa) {
        if (presenter != null) {
            presenter.loadConversations(true);
        }
    }

    @Subscriber(tag = "EVENT_UPDATE_INTIMACY_VALUE")
    public void onReceiveUpdateIntimacyValue(ConversationUserInfo info) {
        if (adapter == null || info == null || info.targetCustomer == null
                || info.intimacyDetail == null) {
            return;
        }
        ConversationRespone extra =
                adapter.findConversationExtra(info.targetCustomer.customerId);
        // Updates only when the value changed, avoiding a redundant rebind.
        if (extra != null && extra.experience != info.intimacyDetail.experience) {
            extra.experience = info.intimacyDetail.experience;
            adapter.updateConversationExtra(info.targetCustomer.customerId, extra);
        }
    }

    @Subscriber(tag = "EVENT_UPDATE_RECEIVE_STATUS")
    public void onReceiveUpdateReceiveStatus(Message message) {
        if (adapter == null || message == null) {
            return;
        }
        // Every conversation whose latest message id matches is updated. The whole list is redrawn
        // even when none matched.
        for (Conversation conversation : adapter.getData()) {
            if (ObjectsCompat.equals(conversation.getLatestMessageId(), message.getMessageId())) {
                conversation.setReceivedStatus(message.getReceivedStatus());
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Subscriber(tag = "ADD_TO_BLACK_LIST_SUCCESS")
    public void onReceiveAddToBlackListSuccess(String aa) {
        if (presenter != null) {
            presenter.loadConversations(true);
        }
    }

    /**
     * The banner needs all of: a non-null info, toPerfect == 1, no dismissal by this user, and no
     * visible notify banner. For example, gold 50 gives the text "完善后最多可获得50金币哦~".
     */
    @Subscriber(tag = "EVENT_UPDATE_EDIT_USER_PROGRESS_INFO")
    public void onReceiveEditUserProgressInfo(EditUserInfoProgressInfo editUserInfo) {
        if (editUserInfoGroup == null) {
            return;
        }
        if ((editUserInfo != null)
                && editUserInfo.toPerfect == 1
                && !MmkvUtils.getBoolean("SP_EDIT_USER_INFO_GUIDE" + UserUtils.getUserId(), false)
                && (notifyGroup == null || notifyGroup.getVisibility() != View.VISIBLE)) {
            editUserInfoGroup.setVisibility(View.VISIBLE);
            if (editUserContent != null) {
                editUserContent.setText("完善后最多可获得" + editUserInfo.gold + "金币哦~");
            }
        } else {
            editUserInfoGroup.setVisibility(View.GONE);
        }
    }


    @Subscriber(tag = "EVENT_CLEAR_UNREAD_COUNT")
    public void onReceiveClearUnreadCount(String conversationId) {
        if (adapter != null) {
            List<Conversation> list = adapter.getData();
            for (Conversation conversation : list) {
                // Both the unread and the mention counts are reset for the matching target, then
                // the totals are recounted.
                if (ObjectsCompat.equals(conversation.getTargetId(), conversationId)) {
                    conversation.setUnreadMessageCount(0);
                    conversation.setMentionedCount(0);
                }
            }
            adapter.notifyDataSetChanged();
            presenter.refreshUnreadCount();
        }
    }

    // 被踢出家族时事件
    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY")
    public void onReceiveBeKickFamilySuccess(SystemPushEntity systemPushEntity) {
        // Only family-dismissed and member-kicked pushes trigger a reload; other system pushes are
        // ignored.
        if (systemPushEntity.msgContent instanceof FamilyDismissEntity ||
                systemPushEntity.msgContent instanceof KIckFamilyMemberEntity) {
            if (presenter != null) {
                presenter.loadHeaderInfo();
                presenter.loadConversations(true);
            }
        }
    }

    @Subscriber(tag = "EVENT_LOGIN_OUT")
    public void onUserLoginOut(Bundle bundle) {
        getAdapter().clearConversations();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.trackPageEnd("message_page_view_page", "私聊页面浏览", "message_page", "message_page");
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so events still arrive while the view
     * is destroyed. That is why most handlers check adapter or presenter for null first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
