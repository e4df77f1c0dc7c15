/*
 * Merges a server response about a batch of conversations into the local list. Each response entry
 * is looked up by customer id in conversationMap. For targets in privateIds it caches user info
 * (private chats, skipping the current user) or group info (group chats, also pushed to the view).
 * For targets in messageIds with a non-empty message, it installs that message as the read latest
 * message. Each returned id is struck from removedIds, and conversations whose target is still
 * listed there are dropped from the list and from the client. The continuation callback runs on
 * both success and error.
 */
package com.cybetra.yami.chat.message2;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;
import com.cybetra.yami.ui.user.utils.Callbacks;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 会话信息同步回调：更新用户/群组信息和最新消息，移除服务端未返回的群会话，最后回调继续流程
 */
class ConversationSyncCallback extends HttpCallback<List<ConversationRespone>> {
    final List conversations;
    final Callbacks.VoidCallback callback;
    /**
     * Maps a customer id to its local Conversation and is keyed by the same value as the
     * response's customerId.
     */
    final HashMap conversationMap;
    final Set privateIds;
    final Set messageIds;
    final ConversationListPresenter loader;
    /**
     * Mutated in place, so the caller's set ends up holding only the ids the server did not
     * return.
     */
    final Set removedIds;

    ConversationSyncCallback(ConversationListPresenter loader, HashMap hashMap, Set set, Set set2, Set set3, List list, Callbacks.VoidCallback voidCallback) {
        this.loader = loader;
        this.conversationMap = hashMap;
        this.privateIds = set;
        this.messageIds = set2;
        this.removedIds = set3;
        this.conversations = list;
        this.callback = voidCallback;
    }

    @Override
    protected void onRequestSuccess(List<ConversationRespone> list) {
        if (list != null && list.size() > 0) {
            for (ConversationRespone conversationRespone : list) {
                Conversation conversation = (Conversation) conversationMap.get(conversationRespone.customerId);
                // Ids with no local conversation are still struck from removedIds.
                if (conversation == null) {
                    removedIds.remove(conversationRespone.customerId);
                    continue;
                }
                if (privateIds.contains(conversation.getTargetId())) {
                    if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        // No user entity is saved for the current user's own id.
                        if (!ObjectsCompat.equals(conversationRespone.customerId, UserSession.getUid())) {
                            RongImHelper.saveUserEntity(new UserEntity(conversationRespone.customerId, conversationRespone.nickname, "", conversationRespone.headUrl, "", 0, 0));
                        }
                    } else if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                        RongImHelper.saveGroupInfo(new ChatGroupInfoEntity(conversationRespone.customerId, conversationRespone.nickname, conversationRespone.headUrl));
                        loader.view.onConversationUpdated(conversationRespone.customerId, conversationRespone);
                    }
                }
                if (messageIds.contains(conversation.getTargetId()) && conversation != null && !TextUtils.isEmpty(conversationRespone.message)) {
                    MessageContent obtain = PickMessage.obtain(conversationRespone.message);
                    obtain.setUserInfo(RongImHelper.userInfo);
                    // A fresh ReceivedStatus marked read makes the installed latest message count
                    // as read.
                    Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
                    receivedStatus.setRead();
                    conversation.setReceivedStatus(receivedStatus);
                    conversation.setLatestMessage(obtain);
                }
                removedIds.remove(conversationRespone.customerId);
            }
        }
        // Runs even when the response is null or empty, in which case every id in removedIds is
        // removed. For example, if removedIds is {a, b} and the response holds only a, then b's
        // conversation is removed.
        Iterator iterator = conversations.iterator();
        while (iterator.hasNext()) {
            Conversation conversation2 = (Conversation) iterator.next();
            if (removedIds.contains(conversation2.getTargetId())) {
                iterator.remove();
                // Removal is always issued as a GROUP conversation, whatever the type of the list
                // entry.
                RongImHelper.removeConversation(Conversation.ConversationType.GROUP, conversation2.getTargetId(), null);
            }
        }
        callback.callback();
    }

    @Override
    protected void onRequestError(String message, int code) {
        super.onRequestError(message, code);
        // The callback still fires on error so the caller's flow continues. No conversations are
        // removed in that case.
        callback.callback();
    }
}
