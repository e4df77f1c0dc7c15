/*
 * Holds the one chat room the app is in and the state tied to it. The room id is set only by
 * JoinChatRoomCallback after a successful join and cleared by the quit callbacks, so isJoined, the
 * message builders and sendMessage follow the server's answers rather than the calls made.
 * Incoming room messages go through a single-thread MessageDispatcher and come back to
 * onChatRoomMessage, which forwards only those for the current room onto the event bus. A
 * main-thread Handler carries the delayed join retries, and leave cancels them.
 */
package com.cybetra.yami.chat.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.garrolia.pick.im.RYChatRoomMessage;
import com.garrolia.pick.im.RYDisStoreMessage;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.user.utils.Callbacks;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 负责进出聊天室以及聊天室消息的创建、发送和接收。
 */
public class ChatRoomManager implements RongIMClient.OnReceiveMessageListener, MessageDispatcher.MessageListener {

    private static ChatRoomManager instance;

    /**
     * Null or empty means not joined. The field is volatile because it is read on the dispatcher's
     * worker thread in onChatRoomMessage and written from the join and quit callbacks.
     */
    volatile String chatRoomId;
    private ChatRoomUserEntity user;

    private MessageDispatcher dispatcher = new MessageDispatcher(this);

    /**
     * Bound to the main looper; the join retries are posted here, and leave() clears everything
     * queued on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager();
                }
            }
        }
        return instance;
    }

    public boolean isJoined() {
        return !TextUtils.isEmpty(this.chatRoomId);
    }

    /**
     * Each create method stamps the message with the current room id and user. Before a join the
     * id is null, and sendMessage would drop the result anyway.
     */
    public Message createCurrentMessage() {
        MessageContent msg = ChatRoomMessages.buildJoinWelcomeMessage(this.chatRoomId, this.user);
        return Message.obtain(this.chatRoomId, Conversation.ConversationType.CHATROOM, msg);
    }

    public void leave() {
        if (this.isJoined()) {
            // The id is cleared only when QuitChatRoomCallback hears success, so isJoined stays
            // true until then.
            RongIMClient.getInstance().quitChatRoom(this.chatRoomId, new QuitChatRoomCallback(this));
        }
        if (this.handler != null) {
            // Drops pending retries posted by the join callbacks, so a failed join cannot rejoin
            // after leaving.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onReceived(Message message, int i) {
        // Hands the message to the worker thread; filtering by room happens later in
        // onChatRoomMessage.
        this.dispatcher.dispatch(message, false);
        return false;
    }

    public void setUser(ChatRoomUserEntity userEntity) {
        user = userEntity;
    }

    public ChatRoomUserEntity getUser() {
        return user;
    }

    public void registerMessageTypes(Context context) {
        registerMessageType(RYChatRoomMessage.class);
        registerMessageType(RYDisStoreMessage.class);
    }

    public void registerMessageType(Class<? extends MessageContent> messageClass) {
        try {
            // A failure for one class is printed and does not stop registration of the other.
            RongIMClient.registerMessageType(messageClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChatRoomMessage(ChatRoomMessage msg) {
        // Messages that arrive after leaving, or for a room other than the current one, are
        // dropped.
        if (isJoined() && msg != null && ObjectsCompat.equals(msg.getTargetId(), this.chatRoomId)) {
            EventBusUtils.postEventWithObject("RECEIVE_CHAT_ROOM_MESSAGE_NOTIFY", msg);
        }
    }

    public void toggleChatRoom(String chatRoomId, int messageCount, Callbacks.BooleanCallback callback) {
        // When in a room, the current one is quit first. RejoinChatRoomCallback then calls this
        // again with the id cleared, which takes the join branch. This happens even if the
        // requested room is the current one.
        if (isJoined()) {
            RongIMClient.getInstance().quitChatRoom(this.chatRoomId,
                    new RejoinChatRoomCallback(this, chatRoomId, messageCount, callback));
        } else {
            RongIMClient.getInstance().joinChatRoom(chatRoomId, messageCount,
                    new JoinChatRoomCallback(this, chatRoomId, callback, messageCount));
        }
    }

    public Message createTextMessage(String text) {
        MessageContent content = ChatRoomMessages.buildTextMessage(this.chatRoomId, this.user, text);
        return Message.obtain(this.chatRoomId, Conversation.ConversationType.CHATROOM, content);
    }

    public Message createVoiceMessage(String url, int duration) {
        MsgVoiceEntity voice = new MsgVoiceEntity(url, duration);
        MessageContent content = ChatRoomMessages.buildVoiceMessage(this.chatRoomId, this.user, voice);
        return Message.obtain(this.chatRoomId, Conversation.ConversationType.CHATROOM, content);
    }

    public Message createFlaggedTextMessage(String text, boolean asFlag) {
        MessageContent content = ChatRoomMessages.buildImageMessage(this.chatRoomId, this.user, text, asFlag);
        return Message.obtain(this.chatRoomId, Conversation.ConversationType.CHATROOM, content);
    }

    public Message createGiftMessage(MsgGiftEntity gift) {
        MessageContent content = ChatRoomMessages.buildGiftMessage(this.chatRoomId, this.user, gift);
        return Message.obtain(this.chatRoomId, Conversation.ConversationType.CHATROOM, content);
    }

    public Message createTipsMessage(MsgTipsNotifyEntity tips) {
        MessageContent content = ChatRoomMessages.buildTipsNotifyMessage(this.chatRoomId, this.user, tips);
        return Message.obtain(this.chatRoomId, Conversation.ConversationType.CHATROOM, content);
    }

    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        // When not joined, the message is neither sent nor reported, so the callback gets no call
        // at all.
        if (!isJoined()) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, null, null,
                new SendMessageCallbackWrapper(this, callback));
    }

    public void fetchHistory(String targetId, Message message, int count,
                             IRongCallback.IChatRoomHistoryMessageCallback callback) {
        // Without an anchor message, -1 is passed as the message id for the local history lookup.
        int messageId = message == null ? -1 : message.getMessageId();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, targetId, messageId, count,
                new HistoryFetchCallback(this, count, callback, message, targetId));
    }

}
