/*
 * Runs the conversation list screen. refresh pages conversations out of the IM SDK through
 * RongImHelper, and the results come back via ConversationPageCallback. fetchSessionStatus then
 * asks the server for session and user info for the entries that need it, and loadConversations
 * hands the list to the view only after that step has finished. onMessageReceived patches the
 * adapter's list in place, moving the touched conversation to the head of its pinned or unpinned
 * section. The main-thread handler exists only between onCreate and onDestroy, and it schedules a
 * delayed detail load for each conversation touched by an incoming message.
 */
package com.cybetra.yami.chat.message2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.jess.arms.a.c.b_2;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.RYDisStoreMessage;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.chat.contract.ConversationListContract;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.Callbacks;
import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

@b_2
public class ConversationListPresenter extends BasePresenter<ConversationListContract.ConversationListView> implements ConversationListContract.ConversationListCallback {

    /**
     * Holds one page load: the conversations, whether more pages may exist, and the timestamp that
     * becomes the next paging cursor; a timestamp of 0 leaves the cursor unchanged.
     */
    public static class LoadResult {
        public List<io.rong.imlib.model.Conversation> conversations;
        public boolean hasMore = true;
        public long timestamp;

        public LoadResult() {
            this.conversations = new ArrayList();
        }
    }

    /**
     * Number of conversations requested per page from RongImHelper.
     */
    static int pageSize = 20;
    /**
     * Paging cursor passed to getConversationListByPage; 0 restarts from the first page, and
     * loadConversations advances it from each non-zero result timestamp.
     */
    private long lastLoadTime = 0;
    private long lastRefreshTime = 0;
    private Handler handler;

    /**
     * Posts the update_unread_msg event on the event bus; called on every refresh and after every
     * received message that reaches the list.
     */
    final void refreshUnreadBadge() {
        EventBusUtils.postEventWithObject("update_unread_msg", "Refresh UnRead Message");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks cancels pending LoadDetailsRunnable posts, and nulling the
        // handler makes onMessageReceived stop scheduling new ones.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper, so delayed detail loads run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadFamilyHome() {
        // Without a logged-in user there is no customer id to query, so nothing is requested.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        subscribe2(ApiClient.getOrderApi().getUserFamilyHome(UserSession.getCustomerId()), new FamilyHomeSubscriber(this));
    }

    @Override
    public void loadSquareInfo() {
        subscribe2(ApiClient.getLiveApi().getChatSquareInfo(), new SqueraInfoSubscriber(this));
    }

    final void loadConversations(LoadResult result, boolean isRefresh) {
        // A zero timestamp means the page gave no cursor, so the previous one is kept for the next
        // non-full refresh.
        if (result.timestamp != 0) {
            this.lastLoadTime = result.timestamp;
        }
        // The view hears about the page only after fetchSessionStatus calls back, which happens at
        // once when nothing needs fetching.
        fetchSessionStatus(result.conversations, () -> view.onConversationsLoaded(result.conversations, isRefresh, result.hasMore));
    }

    /**
     * Returns the index where the unpinned section starts. Example: pinned flags [true, true,
     * false] give 2. [true, true] reaches -1 in the loop and returns size 2. An empty list gives
     * 0. So when every entry is pinned, callers insert at the end.
     */
    private int findFirstNonTopIndex(List<io.rong.imlib.model.Conversation> list) {
        int i = 0;
        while (true) {
            if (i >= list.size()) {
                i = -1;
                break;
            } else if (!list.get(i).isTop()) {
                break;
            } else {
                i++;
            }
        }
        return i == -1 ? list.size() : i;
    }

    /**
     * full restarts paging from the newest page and also reloads the square and family info;
     * otherwise the next page is read from lastLoadTime. Each call starts with a fresh LoadResult.
     */
    public void refresh(boolean full) {
        if (full) {
            this.lastLoadTime = 0;
            loadSquareInfo();
            loadFamilyHome();
        }
        refreshUnreadBadge();
        this.lastRefreshTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        if (full) {
            // isRefresh always equals full, so only full loads reach the view as refreshes.
            fetchConversations(result, this.lastLoadTime, true);
        } else {
            fetchConversations(result, this.lastLoadTime, false);
        }
    }

    void fetchConversations(LoadResult result, long time, boolean isRefresh) {
        RongImHelper.getConversationListByPage(time, pageSize, new ConversationPageCallback(this, result, isRefresh));
    }

    /**
     * Removes entries from the given list in place and also deletes them from SDK storage, then
     * returns the same list; a null list is returned as null.
     */
    List<io.rong.imlib.model.Conversation> filterHiddenConversations(List<io.rong.imlib.model.Conversation> list) {
        if (list != null) {
            Iterator<io.rong.imlib.model.Conversation> it = list.iterator();
            while (it.hasNext()) {
                io.rong.imlib.model.Conversation conversation = it.next();
                // A conversation with this fixed target id and no latest message is dropped, and
                // the whole conversation is removed from the SDK.
                if (conversation.getLatestMessage() == null && ObjectsCompat.equals(conversation.getTargetId(), "2000000000000000")) {
                    it.remove();
                    RongImHelper.removeConversation(conversation.getConversationType(), conversation.getTargetId(), null);
                }
                else if (conversation.getLatestMessage() != null) {
                    MessageEntity messageEntity = MessageBuilder.parseMessageEntity(conversation.getLatestMessage());
                    if (messageEntity == null) continue;
                    UserEntity sendUserEntity = messageEntity.getSendUser();
                    if (sendUserEntity == null) continue;
                    if (!TextUtils.equals(sendUserEntity.getRemarkName(), "SNATH_HALL")) continue;
                    it.remove();
                    RongImHelper.deleteMessageById(conversation.getLatestMessageId(), null);
                }
            }
        }
        return list;
    }

    public void fetchSessionStatus(List<io.rong.imlib.model.Conversation> list, Callbacks.VoidCallback callback) {
        // Empty input completes at once, so callers waiting on the callback still proceed.
        if (list == null || list.size() == 0) {
            callback.callback();
            return;
        }
        long beginTime = System.currentTimeMillis();

        // Keyed by target id, so a target listed twice is requested once, and the later
        // conversation object wins.
        HashMap<String, io.rong.imlib.model.Conversation> needUpdateSessions = new HashMap();
        Set<String> needFetchTargetIds = new HashSet();
        Set<String> needFetchUserTargetIds = new HashSet();
        for (io.rong.imlib.model.Conversation conversation : list) {
            MessageEntity messageEntity = MessageBuilder.parseMessageEntity(conversation.getLatestMessage());

            // Session info is needed for a pinned conversation whose latest message cannot be
            // parsed, or for one whose latest message is a tips notice.
            if ((messageEntity == null && conversation.isTop())
                    || (messageEntity != null && messageEntity.getType() == MessageType.TYPE_TIPS_NOTIFY.getValue())) {
                needUpdateSessions.put(conversation.getTargetId(), conversation);
                needFetchTargetIds.add(conversation.getTargetId());
            }
            UserEntity userEntity = RongImHelper.findUserEntity(conversation.getTargetId());
            // User info is needed when no cached user exists, when its name is null or equals the
            // fixed placeholder name, or when the conversation is a group; every group
            // conversation is therefore included.
            if (userEntity == null || userEntity.getName() == null || "未知用户".equals(userEntity.getName()) || conversation.getConversationType() == io.rong.imlib.model.Conversation.ConversationType.GROUP) {
                needUpdateSessions.put(conversation.getTargetId(), conversation);
                needFetchUserTargetIds.add(conversation.getTargetId());
            }
        }
        // Nothing needs updating, so the server call is skipped and the callback runs straight
        // away.
        if (needUpdateSessions.size() == 0) {
            callback.callback();
            return;
        }
        Map<String, Object> data = new HashMap();
        Set<String> groupIds = new HashSet();
        Set<String> privateIds = new HashSet();
        // Ids are split by conversation type: GROUP goes to groupChatSessionId, and every other
        // type goes to privateChatSessionId.
        for (Map.Entry<String, io.rong.imlib.model.Conversation> entry : needUpdateSessions.entrySet()) {

            io.rong.imlib.model.Conversation conversation = entry.getValue();
            if (conversation.getConversationType() == io.rong.imlib.model.Conversation.ConversationType.GROUP) {
                groupIds.add(entry.getKey());
            } else {
                privateIds.add(entry.getKey());
            }
        }
        data.put("privateChatSessionId", privateIds.toArray());
        data.put("groupChatSessionId", groupIds.toArray());
        RequestBody bodyRequest = ApiClient.createObjectJsonBody(data);
        // The sync callback gets the id sets and the original list, and the completion callback is
        // handed on to it instead of being run here.
        subscribe2(ApiClient.getLiveApi().getSessionInfo(bodyRequest), new ConversationSyncCallback(this, needUpdateSessions, needFetchUserTargetIds, needFetchTargetIds, groupIds, list, callback));
    }

    /**
     * Overwrites conv with the message's data; for a newly created conversation this builds it
     * from scratch.
     */
    private void fillConversation(io.rong.imlib.model.Conversation conv, Message message, boolean increaseUnread) {
        conv.setConversationType(message.getConversationType());
        conv.setTargetId(message.getTargetId());
        conv.setLatestMessage(message.getContent());

        // Example: an existing unread count of 3 becomes 4 for an ordinary message. Tips notices
        // pass false and leave it at 3.
        if (increaseUnread) {
            conv.setUnreadMessageCount(conv.getUnreadMessageCount() + 1);
        }

        conv.setLatestMessageId(message.getMessageId());
        conv.setSentTime(message.getSentTime());
        // Received time is the local clock, not a value taken from the message.
        conv.setReceivedTime(System.currentTimeMillis());

        conv.setReceivedStatus(message.getReceivedStatus());
        io.rong.imlib.model.Conversation.ConversationNotificationStatus status;
        // Notification status comes from the local mute store for each target id, not from the
        // SDK.
        if (ConversationMuteStore.instance.isNotifyEnabled(message.getTargetId())) {
            status = io.rong.imlib.model.Conversation.ConversationNotificationStatus.NOTIFY;
        } else {
            status = io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }
        conv.setNotificationStatus(status);
        if (message.getContent().getUserInfo() != null) {
            conv.setSenderUserName(message.getContent().getUserInfo().getName());
        }
        // The sender id is set to the target id, whichever user sent the message.
        conv.setSenderUserId(message.getTargetId());
    }

    /**
     * Deletes the conversation from the SDK first; ConversationRemoveCallback gets the position
     * and conversation to act on afterwards.
     */
    public void updateConversationAt(int position, io.rong.imlib.model.Conversation conversation) {
        String targetId = conversation.getTargetId();
        RongImHelper.removeConversation(conversation.getConversationType(), targetId, new ConversationRemoveCallback(this, position, conversation, targetId));
    }

    @Override
    public void setTop(io.rong.imlib.model.Conversation conversation, boolean isFromUser) {
        // isFromUser is passed as the flag to setNotificationStatus and also to
        // ConversationSetTopCallback.
        RongImHelper.setConversationTop(conversation.getConversationType(), conversation.getTargetId(), isFromUser, new ConversationSetTopCallback(this, conversation, isFromUser));
    }

    public void onMessageReceived(Message message) {
        io.rong.imlib.model.Conversation matched = null;
        // Messages of this type never touch the list or the unread badge.
        if (message.getContent() instanceof RYDisStoreMessage) {
            return;
        }
        ConversationMessage temp = new ConversationMessage(message);
        MessageEntity entity = temp.getEntity();
        // Without an adapter or its data there is nothing to patch, and the badge is not refreshed
        // either.
        if (view.getAdapter() == null) {
            return;
        }
        List<io.rong.imlib.model.Conversation> data = view.getAdapter().getData();
        if (data == null) {
            return;
        }
        try {
            // The loop breaks right after the removal, so iteration never continues over the
            // changed list.
            for (io.rong.imlib.model.Conversation conv : data) {
                if (TextUtils.equals(message.getTargetId(), conv.getTargetId())) {
                    data.remove(conv);
                    matched = conv;
                    break;
                }
            }
            if (matched != null) {
                fillConversation(matched, message, entity.getType() != MessageType.TYPE_TIPS_NOTIFY.getValue());
                // A pinned match goes back to index 0, and an unpinned one goes to the head of the
                // unpinned section. Example: with data [P1, P2, U1] after removal, an unpinned
                // match is inserted at 2, before U1.
                if (matched.isTop() || data.size() == 0) {
                    data.add(0, matched);
                } else {
                    data.add(findFirstNonTopIndex(data), matched);
                }
                view.getAdapter().notifyDataSetChanged();
            }
            // There is no existing entry for this target, so a new conversation is built from the
            // message. It is placed at the head of the unpinned section, or at the end if every
            // entry is pinned.
            if (matched == null) {
                matched = new io.rong.imlib.model.Conversation();
                fillConversation(matched, message, entity.getType() != MessageType.TYPE_TIPS_NOTIFY.getValue());
                if (data.size() == 0) {
                    data.add(0, matched);
                } else {
                    data.add(findFirstNonTopIndex(data), matched);
                }
                view.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.getAdapter().notifyDataSetChanged();
        }
        // An 800 ms delayed LoadDetailsRunnable loads details for the touched conversation only;
        // this is skipped once onDestroy has cleared the handler.
        if (matched != null && this.handler != null) {
            List<io.rong.imlib.model.Conversation> list = new ArrayList();
            list.add(matched);
            this.handler.postDelayed(new LoadDetailsRunnable(this, list), 800);
        }
        refreshUnreadBadge();
    }
}
