/*
 * Shows the conversation list tab. It has a pageable RecyclerView of conversations and a header
 * that holds a notification prompt, a hot chat room entry, a join-family entry and an
 * unanswered-conversations entry. initView attaches the presenter, builds the list and wires the
 * clicks, then initData asks for a refresh. The presenter answers through the ConversationListView
 * callbacks such as onConversationsLoaded, showChatRoomInfo and onFamilyInfoLoaded. EventBus
 * events, registered from onCreate to onDestroy, either call refresh(true) or patch rows in place,
 * while LoadMoreListener calls refresh(false).
 */
package com.cybetra.yami.ui.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.FamilyDismissEntity;
import com.garrolia.pick.im.model.privatechat.KIckFamilyMemberEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.garrolia.pick.im.model.push.SystemPushEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.d_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.contract.ConversationListContract;
import com.cybetra.yami.chat.message2.ConversationListPresenter;
import com.cybetra.yami.common.extra.base.CustomLoadMoreView;
import com.cybetra.yami.common.extra.base.EmptyView;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.ui.msg.activity.UnAnswerConversationActivity;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;
import com.cybetra.yami.ui.home.utils.NotificationUtils;
import com.cybetra.yami.ui.home.widget.tabbar.BaseTabFragment;
import com.cybetra.yami.ui.msg.adapter.MsgConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ConversationListFragment extends BaseTabFragment<ConversationListPresenter> implements ConversationListContract.ConversationListView {
    /**
     * Visible in the package so the long-click listener can read rows. A subclass can supply its
     * own adapter by overriding createAdapter.
     */
    protected MsgConversationAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayout notifyLayout;

    private ViewGroup hotChatContainer;
    private ImageView hotChatLabel;
    private TextView hotChatTitle;
    private TextView chatGroupInfo;
    private ViewGroup addToFamilyContainer;

    /**
     * Holds the last room passed to showChatRoomInfo. It is null until then, and while it is null
     * the hot chat click does nothing.
     */
    private ChatSqueraInfoBean chatRoomInfo;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list_recyclerview;
    }

    /**
     * Builds the list header and keeps references to its views. It is called once, from
     * initRecyclerView, so the header fields stay null until initView has run, which is why later
     * callbacks check them for null.
     */
    private View createHeaderView() {
        View parent = View.inflate(context, R.layout.head_view_message, null);
        notifyLayout = parent.findViewById(R.id.fl_notify);
        hotChatContainer = parent.findViewById(R.id.rl_hot_chat_contain);
        hotChatLabel = parent.findViewById(R.id.iv_hot_chat_label);
        hotChatTitle = parent.findViewById(R.id.tv_hot_chat_title);
        chatGroupInfo = parent.findViewById(R.id.tv_chat_group_info);
        addToFamilyContainer = parent.findViewById(R.id.rl_add_to_family_contain);
        updateNotifyVisibility();
        // Closing the prompt is stored through MmkvStore under HIDE_MESSAGE_NOTIFY, so
        // updateNotifyVisibility keeps it hidden afterwards.
        parent.findViewById(R.id.ivCloseNotify).setOnClickListener(v -> {
            MmkvStore.putBoolean("HIDE_MESSAGE_NOTIFY", true);
            notifyLayout.setVisibility(View.GONE);
        });
        notifyLayout.setOnClickListener(v -> {
            NotificationUtils.openNotificationSettings(baseActivity);
        });
        hotChatContainer.setOnClickListener(v -> {
            if (chatRoomInfo != null) {
                ChatNavigator.openChatSquare(getActivity(), chatRoomInfo.chatRoomId, false, "");
            }
        });
        addToFamilyContainer.setOnClickListener(v -> {
            openActivity(FamilyMainActivity.class);
        });
        parent.findViewById(R.id.view_unanswer).setOnClickListener(v -> openActivity(UnAnswerConversationActivity.class));
        return parent;
    }

    /**
     * The prompt is visible only when notifications are off and the user has not closed it.
     * enabled=false with hidden=false gives VISIBLE, and every other pair gives GONE. This also
     * runs from onResume, so turning notifications on in settings hides the prompt on return.
     */
    private void updateNotifyVisibility() {
        if (notifyLayout != null) {
            boolean hidden = MmkvStore.getBooleanOr("HIDE_MESSAGE_NOTIFY", false);
            boolean notificationEnabled = NotificationUtils.isNotificationEnabled(baseActivity);
            notifyLayout.setVisibility(notificationEnabled || hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showLoadComplete() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // begin sets listeners on the adapter that initRecyclerView creates, so initRecyclerView
        // must run before begin.
        presenter.attachView(this);
        initRecyclerView();
        begin();
    }

    @Override
    public void initData() {
        refreshConversations();
    }

    @Override
    public void refreshConversations() {
        if (presenter != null) presenter.refresh(true);
    }

    /**
     * A factory that can be overridden, called once by initRecyclerView.
     */
    public MsgConversationAdapter createAdapter() {
        return new MsgConversationAdapter();
    }

    void initRecyclerView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(com.cyveno.littlesweet.R.id.smart_refresh);
        refreshLayout.o(false);
        // The pull listener reloads with refresh(true), and the LoadMoreListener below calls
        // refresh(false).
        refreshLayout.a((d_2) refreshLayout -> {
            presenter.refresh(true);
        });
        refreshLayout.a(new LoadMoreListener(this));
        // Inside a LinearLayout, the refresh layout gets weight 1 so it takes the remaining space.
        if (refreshLayout.getParent() instanceof LinearLayout) {
            ((LinearLayout.LayoutParams) refreshLayout.getLayoutParams()).weight = 1;
        }
        recyclerView = (RecyclerView) rootView.findViewById(com.cyveno.littlesweet.R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Keeps the header shown while the empty view is displayed.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(createHeaderView());
    }

    /**
     * Picks the empty view once, from the network state at that moment: no network gives the
     * network-none image and text, and otherwise the no-data image and text are used.
     */
    public void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        if (NetworkUtils.getNetworkType().equals(NetworkUtils.NetworkType.NETWORK_NO)) {
            emptyView.setEmptyImage(R.drawable.icon_network_none)
                    .setEmptyText(getString(R.string.network_none));
        } else {
            emptyView.setEmptyImage(R.drawable.ic_empty_no_data)
                    .setEmptyText("暂时没有消息");
        }

        adapter.setEmptyView(emptyView);
    }

    @Override
    public void begin() {
        // A private conversation opens a private chat and a group conversation opens a group chat.
        // Any other type opens nothing, but the click is still tracked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Conversation uiConversation = this.adapter.getItem(position);
            UserEntity userEntity = null;
            ChatGroupInfoEntity chatGroupInfoEntity = null;
            if (uiConversation != null) {
                String name = "";
                String imgUrl = "";
                String targetId = uiConversation.getTargetId();
                // Falls back to the sender id when the conversation has no target id.
                if (TextUtils.isEmpty(targetId)) {
                    targetId = uiConversation.getSenderUserId();
                }
                if (uiConversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    userEntity = RongImHelper.findUserEntity(targetId);
                    // A user missing from the lookup gets a placeholder name and an empty portrait
                    // URL.
                    if (null == userEntity) {
                        name = "未知用户";
                    } else {
                        name = userEntity.getName();
                    }
                    if (null != userEntity) {
                        imgUrl = userEntity.getPortrait();
                    }
                    ChatNavigator.openConversationAutoGift(getContext(), name, targetId, imgUrl, false, "message_page");
                } else if (uiConversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    chatGroupInfoEntity = RongImHelper.findGroupInfo(targetId);
                    // A group missing from the lookup gets a fixed placeholder name.
                    if (null == chatGroupInfoEntity) {
                        name = "家族聊天室";
                    } else {
                        name = chatGroupInfoEntity.getName();
                    }
                    ChatNavigator.openChatGroup(getContext(), name, targetId, false, "message_page");
                }

                //统计点击
                JSONObject jsonObject = new JSONObject();
                try {
                    // location_id is one-based, so position 0 is reported as 1.
                    jsonObject.put("location_id", position + 1);
                    jsonObject.put("user_iden", targetId);
                } catch (JSONException e) {
                }

                EventTracker.trackClick("enter_private_chat_page_message_page_click", "进入私聊页面点击", "message_page", "message_page", jsonObject);
            }
        });
        adapter.setOnItemLongClickListener(new ConversationLongClickListener(this));
        // Installed here so that an empty list shows the empty view from the start.
        showEmptyView();
    }

    @Override
    public void countTime(long currentTime) {
        super.countTime(currentTime);
    }

    @Override
    public void onItemRemoved(int position) {
        // A position at or past the data count is ignored rather than passed to remove. For
        // example, position 5 with 5 rows removes nothing.
        if (position < adapter.getDataCount()) adapter.remove(position);
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabRefresh(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // Skipped while a refresh is already running.
        if (refreshLayout != null && presenter != null && refreshLayout.getState() != RefreshState.Refreshing) {
            refreshLayout.b(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // while the fragment exists, even before its views are built.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.trackPageEnd("message_page_view_page", "私聊页面浏览", "message_page", "message_page");
    }

    @Subscriber(tag = "rc_connect_success")
    public void onRCConnectSuccess(String msg) {
        presenter.refresh(true);
    }

    @Subscriber(tag = "ADD_TO_BLACK_LIST_SUCCESS")
    public void onReceiveAddToBlackListSuccess(String userId) {
        if (presenter != null) presenter.refresh(true);
    }

    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY")
    public void onReceiveBeKickFamilySuccess(SystemPushEntity entity) {
        // Only FamilyDismissEntity or KIckFamilyMemberEntity content triggers a refresh; other
        // system pushes are ignored.
        if (entity.msgContent instanceof FamilyDismissEntity
                || entity.msgContent instanceof KIckFamilyMemberEntity) {
            if (presenter != null) presenter.refresh(true);
        }
    }

    @Subscriber(tag = "EVENT_CLEAR_UNREAD_COUNT")
    public void onReceiveClearUnreadCount(String targetId) {
        if (null != adapter) {
            List<Conversation> uiConversations = adapter.getData();
            // Sets the unread count to zero, in place, on every row whose target id equals
            // targetId, with nulls compared safely. All rows are then redrawn without a reload.
            for(Conversation uiConversation : uiConversations) {
                if (ObjectsCompat.equals(uiConversation.getTargetId(), targetId)) {
                    uiConversation.setUnreadMessageCount(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "CONVERSATION_LIST_REFRESH")
    public void onReceiveUpdateConversationList(String str) {
        if (presenter != null) presenter.refresh(true);
    }

    @Subscriber(tag = "EVENT_UPDATE_RECEIVE_STATUS")
    public void onReceiveUpdateReceiveStatus(Message message) {
        if (null != adapter && null != message) {
            List<Conversation> uiConversations = adapter.getData();
            for(Conversation uiConversation : uiConversations) {
                // Rows are matched by latest message id, and each match takes the message's
                // received status.
                if (ObjectsCompat.equals(uiConversation.getLatestMessageId(), message.getMessageId())) {
                    uiConversation.setReceivedStatus(message.getReceivedStatus());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNotifyVisibility();
        EventTracker.trackPageStart("message_page_view_page", "私聊页面浏览", "message_page");
    }

    @Subscriber(tag = "EVENT_LOGIN_OUT")
    public void onUserLoginOut(Bundle bundle) {
        getAdapter().clearData();
    }

    @Subscriber(tag = "im_receive_message")
    public void receiveMessage(Message message) {
        // The message goes to the presenter first. A group message then hides the join-family
        // entry if it is visible.
        presenter.onMessageReceived(message);
        if (message.getConversationType() == Conversation.ConversationType.GROUP 
                && null != addToFamilyContainer 
                && addToFamilyContainer.getVisibility() == View.VISIBLE) {
            addToFamilyContainer.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "refresh_msg")
    public void refreshMsg(String msg) {
        presenter.refresh(true);
    }

    private void updateFamilyEntrance(UserFamilyHomeBean bean) {
        if (null != addToFamilyContainer) {
            // A null bean or an empty family id shows the join-family entry, and a family id hides
            // it.
            if (null == bean || TextUtils.isEmpty(bean.getFamilyId())) {
                addToFamilyContainer.setVisibility(View.VISIBLE);
            } else {
                addToFamilyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MsgConversationAdapter getAdapter() {
        return adapter;
    }

    @Override
    public ViewGroup getListContainer() {
        // Returns the recycler's grandparent, two levels above the list.
        return (ViewGroup) recyclerView.getParent().getParent();
    }

    @Override
    public void onConversationsLoaded(List<Conversation> conversationList, boolean isRefresh, boolean isHasMore) {
        if (null != adapter) updateList(isRefresh, conversationList, isHasMore);
    }

    public void updateList(final boolean isRefresh, final List<Conversation> result, boolean isHasMore) {
        // The two refresh-layout calls run before any data changes.
        refreshLayout.c();
        refreshLayout.f();
        // Non-empty results replace the rows on refresh or are appended otherwise. An empty or
        // null result clears the rows only on refresh, so an empty page during load-more leaves
        // existing rows as they are.
        final int size = result == null ? 0 : result.size();
        if (result != null && size > 0) {
            if (isRefresh) {
                adapter.setNewData(result);
            } else {
                adapter.addData(result);
            }
        } else if (isRefresh) {
            adapter.clearData();
        }

        // isHasMore is passed to the refresh layout after the data is applied.
        refreshLayout.o(isHasMore);
    }

    @Override
    public void onConversationTopChanged(Conversation conversation, boolean isTop) {
        if (presenter != null) presenter.refresh(true);
    }

    @Override
    public void onConversationUpdated(String targetId, ConversationRespone conversationRespone) {
        // Stores the response in the adapter under targetId.
        if (adapter != null) adapter.putResponse(targetId, conversationRespone);
    }

    @Override
    public void showChatRoomInfo(ChatSqueraInfoBean chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
        // The room is saved above even when the header views do not exist yet, so a later click
        // can still open it.
        if (null != hotChatContainer && null != chatGroupInfo) {
            hotChatContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(hotChatLabel, chatRoomInfo.roomIcon);
            hotChatTitle.setText(chatRoomInfo.roomName);
            // The member count and the fixed text that follows are two spans with different
            // colours. For example, a count of 120 is shown as "120" followed by the text.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.a((CharSequence) String.valueOf(chatRoomInfo.chatRoomMemberNum)).g(getResources().getColor(R.color.color_FE635B))
                    .a((CharSequence) "人在这里恋爱交友，一起脱单").g(getResources().getColor(R.color.color_9A9A9A));
            chatGroupInfo.setText(spanUtils.b());
        }

    }

    @Override
    public void onFamilyInfoLoaded(UserFamilyHomeBean familyInfoBean) {
        updateFamilyEntrance(familyInfoBean);
    }
}
