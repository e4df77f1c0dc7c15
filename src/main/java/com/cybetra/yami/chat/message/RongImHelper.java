/*
 * Static facade over the RongIMClient SDK for private and group chat. It sets up the SDK and local
 * database, holds the logged-in user, and builds and sends the app's message contents. It also
 * manages conversations, drafts, receipts and blacklists, and reports chat activity to the app's
 * HTTP API. login must run before sending, because userInfo gates several send and build paths and
 * is attached to outgoing contents. Most SDK work goes through the shared client, often with
 * results wrapped in helper callbacks before they reach the caller.
 */
package com.cybetra.yami.chat.message;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import android.annotation.SuppressLint;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.RYSystemMessage;
import com.garrolia.pick.im.db.ChatRepository;
import com.garrolia.pick.im.db.DbManager;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class RongImHelper {

    /**
     * Single SDK instance fetched once when the class loads; every instance-level wrapper below
     * uses it.
     */
    @SuppressLint("StaticFieldLeak")
    static RongIMClient client;
    /**
     * Set only by login and null before it. While null, sendMessageWithPush, createTextMessage and
     * the tips builder refuse with a toast, reportSentStatus does nothing, and the recall preview
     * is null.
     */
    public static UserInfo userInfo;

    static {
        client = RongIMClient.getInstance();
    }

    public static void init(Application app) {
        // Must run before connect. The custom message types are registered next so that incoming
        // and outgoing app messages can be handled.
        RongIMClient.init(app, EnvironmentSwitcher.appKeyValue );
        // 注册消息类型
        try {
            RongIMClient.registerMessageType(PickMessage.class);
            // A registration failure is swallowed silently, so init still goes on to set up the
            // local database.
            RongIMClient.registerMessageType(RYSystemMessage.class);
        } catch (Exception e) {
        }
        DbManager.getInstance().init(app, "");
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /**
     * Order matters: userInfo and MessageBuilder's current user are set before anything can be
     * sent. The user is then mirrored to the chat room manager and the repository, and the
     * database is keyed to this user id.
     */
    public static void login(UserEntity user1) {
        userEntity = user1;
        String p = user1.getPortrait();
        // A null portrait becomes an empty string, so Uri.parse always gets a non-null argument.
        if (p == null)
            p = "";
        userInfo = new UserInfo(user1.getUserId(), user1.getName(), Uri.parse(p));
        MessageBuilder.setCurrentUser(user1);
        ChatRoomManager.getInstance().setUser(new ChatRoomUserEntity(user1.getUserId(), user1.getName(), user1.getPortrait(),
                user1.getSex(), user1.getAge(), user1.getWealthLevel(), user1.getLevelIcon()));
        saveUserEntity(userEntity);
        DbManager.getInstance().setUserId(user1.getUserId());
    }

    public static UserEntity getUserEntity() {
        return userEntity;
    }

    /**
     * Logged-in user as last passed to login; null until then.
     */
    public static UserEntity userEntity;

    public static void logout() {
        client.logout();
    }

    public static void disconnect() {
        client.disconnect();
    }

    public static void clearUnreadCount(ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // The unread count is fetched first, and clearing happens inside UnreadCountClearCallback,
        // which also receives the caller's callback.
        client.getUnreadCount(conversationType, targetId, new UnreadCountClearCallback(targetId, conversationType, callback));
    }

    /**
     * 查询聊天用户信息
     *
     * @param userId
     * @return
     */
    public static UserEntity findUserEntity(String userId) {
        return ChatRepository.getInstance().queryUser(userId);
    }

    /**
     * 查询群信息
     *
     * @param groupId
     * @return
     */
    public static ChatGroupInfoEntity findGroupInfo(String groupId) {
        return ChatRepository.getInstance().queryChatGroupInfo(groupId);
    }


    /**
     * 保存用户信息
     *
     * @param userEntity
     */
    public static void saveUserEntity(UserEntity userEntity) {
        // Any repository failure is swallowed, so callers such as login never see an exception
        // from saving.
        try {
            ChatRepository.getInstance().saveUser(userEntity);
        } catch (Exception e) {
        }
    }

    public static void saveGroupInfo(ChatGroupInfoEntity entity) {
        try {
            // A null entity is skipped; other failures are printed but not rethrown.
            if (entity != null)
                ChatRepository.getInstance().saveChatGroupInfo(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getMessage(int messageId, RongIMClient.ResultCallback<Message> callback) {
        client.getMessage(messageId, callback);
    }

    //保存至本地
    public static void insertOutgoingMessage(ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent messageContent, RongIMClient.ResultCallback<Message> callback) {
        messageContent.setUserInfo(userInfo);
        if (userInfo != null)
            client.insertOutgoingMessage(type, targetId, sentStatus, messageContent, System.currentTimeMillis() + Math.abs(client.getDeltaTime()), new SentMessageCallback(targetId, callback, type, sentStatus));
    }

    public static void getHistoryMessages(ConversationType type, String targetId, int objectName, int count, RongIMClient.ResultCallback<List<Message>> callBack) {
        client.getHistoryMessages(type, targetId, objectName, count, callBack);
    }

    public static void getRemoteHistoryMessages(ConversationType type, String targetId, long dateTime, int count, RongIMClient.ResultCallback<List<Message>> callBack) {
        client.getRemoteHistoryMessages(type, targetId, dateTime, count, callBack);
    }

    public static void loadHistoryMessages(ConversationType type, String targetId, ConversationMessage entity, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        // With no anchor entity, -1 is passed as the message id; otherwise paging starts from that
        // entity's message id. The raw result is passed through HistoryMessagesCallback along with
        // count, entity and target.
        client.getHistoryMessages(type, targetId, entity == null ? -1 : entity.getMessageId(), count, new HistoryMessagesCallback(count, callback, entity, type, targetId));
    }

    public static void searchMessages(ConversationType type, String targetId, String keyWord, int count, long beginTime, RongIMClient.ResultCallback<List<Message>> callback) {
        client.searchMessages(type, targetId, keyWord, count, beginTime, callback);
    }

    public static void deleteMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        client.deleteMessages(type, targetId, callback);
    }

    public static void deleteMessageById(int messageId, RongIMClient.ResultCallback<Boolean> resultCallback) {
        LogUtils.log("dev_chat", "deleteMessages, messageID = " + messageId);
        // The SDK takes an id array, so the single id is wrapped in a one-element array and the
        // Boolean result goes through BooleanResultWrapper.
        client.deleteMessages(new int[]{messageId}, new BooleanResultWrapper(resultCallback));
    }

    public static void deleteRemoteMessages(ConversationType type, String targetId, Message[] messages1) {
        // Completion is reported only to an EmptyOperationCallback, so callers get no success or
        // failure signal.
        client.deleteRemoteMessages(type, targetId, messages1, new EmptyOperationCallback());
    }

    /**
     * 获取最新消息
     *
     * @param page
     * @param count
     */
    public static void getConversationListByPage(long page, int count, RongIMClient.ResultCallback<List<Conversation>> callback) {
        // Only PRIVATE and GROUP conversations are listed; page is passed straight through as the
        // SDK's paging value.
        client.getConversationListByPage(callback, page, count, ConversationType.PRIVATE, ConversationType.GROUP);
    }

    /**
     * 设置对话置顶
     *
     * @param type
     * @param targetId
     * @param top
     * @param callback
     */
    public static void setConversationTop(ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        client.setConversationToTop(type, targetId, top, false, callback);
    }

    public static void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        client.getConversation(type, targetId, callback);
    }

    public static void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // Callbacks are nested: ConversationClearCallback runs first and is handed
        // ConversationRemovedCallback, which in turn wraps the caller's callback.
        client.removeConversation(type, targetId, new ConversationClearCallback(type, targetId, new ConversationRemovedCallback(callback, type, targetId)));
    }

    public static void clearConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // Unlike clearHistoryMessages, this accepts any conversation type and routes the result
        // through ConversationOperationCallback.
        client.cleanRemoteHistoryMessages(type, targetId, 0, new ConversationOperationCallback(type, targetId, callback));
    }

    public static void clearHistoryMessages(String targetId, RongIMClient.OperationCallback callback) {
        client.cleanRemoteHistoryMessages(ConversationType.PRIVATE, targetId, 0, callback);
    }

    public static void getUnreadCountAll(RongIMClient.ResultCallback<Integer> callback) {
        client.getUnreadCount(new ConversationType[]{ConversationType.PRIVATE, ConversationType.GROUP}, false, callback);
    }

    public static void setReadReceiptListener(final ReadReceiptAdapter iReadReceiptListener) {
        RongIMClient.setReadReceiptListener(iReadReceiptListener);
    }

    /**
     * Gives empty bodies for the receipt request and response callbacks, so subclasses only
     * implement the remaining listener methods.
     */
    public static abstract class ReadReceiptAdapter implements RongIMClient.ReadReceiptListener {
        @Override
        public void onMessageReceiptRequest(ConversationType type, String targetId, String messageUId) {
        }

        @Override
        public void onMessageReceiptResponse(ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList) {
        }
    }

    public static Message sendMessage(Conversation.ConversationType conversationType, Message message, IRongCallback.ISendMessageCallback callback) {
        // Only the target and content are reused: a new Message is built and returned, not the one
        // passed in, and it gets the default push text.
        return sendMessage(conversationType, message.getTargetId(), message.getContent(), callback);
    }

    public static void sendGiftMessage(Conversation.ConversationType conversationType, String targetId, MsgGiftEntity giftEntity, ChatGroupInfoEntity groupInfo, IRongCallback.ISendMessageCallback callback) {
        sendMessage(conversationType, targetId, MessageBuilder.createGiftMessage(targetId, groupInfo, giftEntity), callback);
    }

    private static Message sendMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content, IRongCallback.ISendMessageCallback callback) {
        // Every send without its own push text uses this fixed notification text.
        return sendMessageWithPush(conversationType, targetId, content, "你收到了1条小甜蜜消息", callback);
    }

    private static Message sendMessageWithPush(Conversation.ConversationType conversationType, String targetId, MessageContent content, String recordText, IRongCallback.ISendMessageCallback callback) {
        // Without a logged-in user nothing is sent, the user sees a toast, and null is returned,
        // so callers must handle a null Message.
        if (userInfo == null) {
            ToastUtils.show("请先设置用户信息");
            return null;
        }
        Message message = Message.obtain(targetId, conversationType, content);
        // User info is attached to the content before sending so that receivers can show the
        // sender. The callback is wrapped in SendMessageRefreshCallback together with the target
        // id.
        content.setUserInfo(userInfo);
        client.sendMessage(message, recordText, null, new SendMessageRefreshCallback(callback, targetId));
        return message;
    }

    public static void insertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, RongIMClient.ErrorCode errorCode, SendResultCallback callback) {
        // Only a blacklist rejection is handled, compared by numeric value. For any other error,
        // nothing is inserted and the callback is not invoked.
        if (errorCode.getValue() == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST.getValue()) {
            MsgTipsNotifyEntity msg = new MsgTipsNotifyEntity();
            msg.setContent("发送失败，对方已设置免打扰~");
            PickMessage pickMessage = MessageBuilder.createTipsNotifyMessage(targetId, groupInfo, msg);
            Message message = Message.obtain(targetId, conversationType, pickMessage);
            // A local tips notice is stored as already SENT, so it appears in the conversation
            // without going to the server. The caller then gets the built message with the
            // original error code.
            insertOutgoingMessage(conversationType, message.getTargetId(), Message.SentStatus.SENT, pickMessage, null);
            message.setContent(pickMessage);
            if (callback != null)
                callback.onSendResult(message, errorCode);
        }
    }

    /**
     * Sends the target, content and chatType as a JSON string map for a server-side chat check;
     * the result goes to the caller's callback.
     */
    public static void submitRequest(String targetId, int chatType, String content, HttpCallback<ChatCheckResult> callback) {
        LifecycleSubscriber subscriber = new LifecycleSubscriber();
        HashMap<String, String> map = new HashMap<>();
        map.put("chatCustomerId", targetId);
        map.put("content", content);
        map.put("chatType", String.valueOf(chatType));

        RequestBody body = ApiClient.createStringJsonBody(map);
        subscriber.bindUntilDestroy(ApiClient.getLiveApi().checkChat(body), callback);
    }

    /**
     * Same pattern as submitRequest, but keyed by room type and room id for chat-room messages.
     */
    public static void sendMessageByType(int roomType, String roomId, int chatType, String content, HttpCallback callback) {
        LifecycleSubscriber subscriber = new LifecycleSubscriber();
        HashMap<String, String> map = new HashMap<>();
        map.put("roomType", String.valueOf(roomType));
        map.put("chatRoomId", roomId);
        map.put("content", content);
        map.put("chatType", String.valueOf(chatType));

        RequestBody body = ApiClient.createStringJsonBody(map);
        subscriber.bindUntilDestroy(ApiClient.getLiveApi().checkChatRoomMessage(body), callback);
    }

    public static void reportMessage(String targetCustomerId, Message message, MessageEntity messageEntity) {
        // Only private conversations are reported; group and other types return before any request
        // is built.
        if (message.getConversationType() != Conversation.ConversationType.PRIVATE)
            return;
        LifecycleSubscriber subscriber = new LifecycleSubscriber();
        HashMap<String, String> map = new HashMap<>();
        map.put("chatCustomerId", targetCustomerId);
        // position stays 0 unless a branch matches, and 0 means no report is sent. For example, a
        // text "hi" becomes chatType 1, content "hi", position 1.
        int chatType = 0;
        int position = 0;
        String content = null;
        if (messageEntity.getType() == MessageType.TYPE_TEXT.getValue()) {
            chatType = 1;
            content = messageEntity.getContent();
            position = 1;
        } else if (messageEntity.getType() == MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue()) {
            // Image and invite messages are reported only when their payload is the expected type;
            // otherwise position stays 0 and the method returns.
            if (messageEntity.getMsgContent() != null && messageEntity.getMsgContent() instanceof MsgInviteAddToFamilyEntity) {
                content = ((MsgInviteAddToFamilyEntity) messageEntity.getMsgContent()).content;
                chatType = 400;
                position = 1;
            }
        } else if (messageEntity.getType() == MessageType.TYPE_VOICE.getValue()) {
            chatType = 3;
            content = messageEntity.getContent();
            position = 1;
        } else if (messageEntity.getType() == MessageType.TYPE_PIC.getValue()) {
            if (messageEntity.getMsgContent() != null && messageEntity.getMsgContent() instanceof MsgImageEntity) {
                MsgImageEntity entity = (MsgImageEntity) messageEntity.getMsgContent();
                content = entity.getImageUri();
                chatType = 2;
                position = 1;
            }
        } else if (messageEntity.getType() == MessageType.TYPE_CHAT_UP.getValue()) {
            // Chat-up and gift messages send only a position, with chatType 0 and no content.
            position = 2;
        } else if (messageEntity.getType() == MessageType.TYPE_GIFT.getValue()) {
            position = 3;
        }
        if (position == 0)
            return;

        map.put("content", content);
        map.put("chatType", String.valueOf(chatType));
        map.put("position", String.valueOf(position));

        RequestBody body = ApiClient.createStringJsonBody(map);
        // The response is ignored, since a bare HttpCallback is bound.
        subscriber.bindUntilDestroy(ApiClient.getLiveApi().reportChatMessage(body), new HttpCallback());
    }

    public static void updateLatestMessage(ConversationType conversationType, String targetId, Message.SentStatus sentStatus, boolean success, MessageContent content) {
        // Failed group sends are never reported; failed private sends are.
        if (conversationType == ConversationType.GROUP && sentStatus == Message.SentStatus.FAILED)
            return;
        int chatType = 0;
        String tip = null;
        // Only PickMessage content supplies a type and text. Any other content reports chatType 0
        // with a null tip.
        if (content != null && content instanceof PickMessage) {
            MessageEntity messageEntity = ((PickMessage) content).getMessageEntity();
            chatType = messageEntity.getType();
            tip = ((PickMessage) content).getContent();
        }
        reportSentStatus(conversationType, targetId, success, chatType, tip);
    }

    public static void reportSentStatus(ConversationType conversationType, String targetCustomerId, boolean sendOk, int chatType, String tip) {
        if (userInfo == null)
            return;
        // Tips notices are local system messages and are never reported as sent.
        if (chatType == MessageType.TYPE_TIPS_NOTIFY.getValue())
            return;
        LifecycleSubscriber subscriber = new LifecycleSubscriber();
        HashMap<String, String> map = new HashMap<>();
        map.put("targetCustomerId", targetCustomerId);
        // "2" marks success and "1" failure; a null tip is sent as an empty string.
        map.put("sendStatus", sendOk ? "2" : "1");
        map.put("content", tip == null ? "" : tip);
        map.put("scene", conversationType != ConversationType.GROUP ? "1" : "2"); // 默认1=私聊   2=群聊

        RequestBody body = ApiClient.createStringJsonBody(map);
        subscriber.bindUntilDestroy(ApiClient.getLiveApi().reportSendStatus(body), new HttpCallback());
    }

    public static Message createTextMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, String content) {
        if (userInfo == null) {
            ToastUtils.show("请先设置用户信息");
            return null;
        }
        // Builds the message but does not send it; null is returned when no user is logged in.
        MessageContent messageContent = MessageBuilder.createTextMessage(targetId, groupInfo, content);
        messageContent.setUserInfo(userInfo);

        return Message.obtain(targetId, conversationType, messageContent);
    }

    public static Message buildMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, MsgTipsNotifyEntity content) {
        if (userInfo == null) {
            ToastUtils.show("请先设置用户信息");
            return null;
        }
        MessageContent messageContent = MessageBuilder.createTipsNotifyMessage(targetId, groupInfo, content);
        messageContent.setUserInfo(userInfo);

        return Message.obtain(targetId, conversationType, messageContent);
    }

    public static Message buildMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, String localPath, boolean isFull) {
        // Unlike the text and tips builders, this has no userInfo check. It marks the message
        // direction as SEND so it shows as outgoing before any send.
        MessageContent messageContent = MessageBuilder.createImageMessage(targetId, groupInfo, localPath, isFull);
        messageContent.setUserInfo(userInfo);

        Message message = Message.obtain(targetId, conversationType, messageContent);
        message.setMessageDirection(Message.MessageDirection.SEND);
        return message;
    }

    public static Message buildMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, String localPath, int duration) {
        // Same shape as the image builder: no userInfo check, direction set to SEND, duration
        // passed through to the voice content.
        MessageContent messageContent = MessageBuilder.createVoiceMessage(targetId, groupInfo, localPath, duration);
        messageContent.setUserInfo(userInfo);

        Message message = Message.obtain(targetId, conversationType, messageContent);
        message.setMessageDirection(Message.MessageDirection.SEND);
        return message;
    }

    public static Message createMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, String content) {
        // Chat-up content built the same way as the other unchecked builders, marked as outgoing.
        MessageContent messageContent = MessageBuilder.createChatUpMessage(targetId, groupInfo, content);
        messageContent.setUserInfo(userInfo);

        Message message = Message.obtain(targetId, conversationType, messageContent);
        message.setMessageDirection(Message.MessageDirection.SEND);
        return message;
    }

    public static Message buildMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, MsgInviteAddToFamilyEntity content) {
        MessageContent messageContent = MessageBuilder.createInviteAddToFamilyMessage(targetId, groupInfo, content);
        messageContent.setUserInfo(userInfo);

        Message message = Message.obtain(targetId, conversationType, messageContent);
        message.setMessageDirection(Message.MessageDirection.SEND);
        return message;
    }

    public static Message buildGroupMessage(Conversation.ConversationType family, String targetId, ChatGroupInfoEntity groupInfo) {
        // The conversation type arrives as family and is used as given when the message is built.
        MessageContent messageContent = MessageBuilder.createJoinWelcomeMessage(targetId, groupInfo);
        messageContent.setUserInfo(userInfo);

        Message message = Message.obtain(targetId, family, messageContent);
        message.setMessageDirection(Message.MessageDirection.SEND);
        return message;
    }

    /**
     * 设置当前会话的消息提醒状态。
     * 根据当前提醒状态来切换提醒和免打扰
     *
     * @param receiveMessage
     * @param callback
     */
    public static void setNotificationStatus(Conversation.ConversationType type, String targetId, boolean receiveMessage, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY, so passing true silences the
        // conversation.
        client.setConversationNotificationStatus(type, targetId, receiveMessage ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, callback);
    }

    public static void setConversationMute(Conversation.ConversationType type, String targetId, boolean mute, RongIMClient.ResultCallback<Boolean> callback) {
        // Adapts the status result to a Boolean: any success reports true, and errors pass
        // straight through. callback must be non-null.
        setNotificationStatus(type, targetId, mute, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                callback.onSuccess(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /**
     * 保存或清空草稿
     *
     * @param targetId
     * @param chatEntityList
     */
    public static void saveOrClearDraft(Conversation.ConversationType conversationType, String targetId, String chatEntityList) {
        // A null or empty draft clears the stored draft, and anything else saves it. Both calls
        // pass a null callback, so the outcome is not reported.
        if (TextUtils.isEmpty(chatEntityList))
            client.clearTextMessageDraft(conversationType, targetId, null);
        else
            client.saveTextMessageDraft(conversationType, targetId, chatEntityList, null);
    }

    /**
     * 获取草稿
     *
     * @param targetId
     * @param callback
     */
    public static void getTextMessageDraft(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<String> callback) {
        client.getTextMessageDraft(conversationType, targetId, callback);
    }

    /**
     * 撤回某条消息
     *
     * @param message  消息
     * @param callback 回调
     */
    public static void recallMessage(Message message, RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        // The recall carries a fixed push text, and the recall notification result goes through
        // RecallResultWrapper.
        client.recallMessage(message, "======撤回了一条消息======", new RecallResultWrapper(callback));
    }

    public static void setMessageReceivedStatus(Message message, Message.ReceivedStatus status, RongIMClient.ResultCallback<Boolean> callback) {
        // The SDK is given only the message id; the full message and status are kept in
        // ReceivedStatusUpdateCallback for use when the result arrives.
        client.setMessageReceivedStatus(message.getMessageId(), status, new ReceivedStatusUpdateCallback(message, status, callback));
    }

    public static void sendReadReceipt(ConversationType type, String targetId, long sentTime) {
        // 发送已读回执
        client.sendReadReceiptMessage(type, targetId, sentTime);
        // 使本地消息已读
        client.syncConversationReadStatus(type, targetId, sentTime, null);
    }

    /**
     * 屏蔽某个人的消息
     *
     * @param targetCustomerId 需要操作的用户
     * @param callback
     */
    public static void addToBlacklist(String targetCustomerId, RongIMClient.OperationCallback callback) {
        // Does nothing when there is no client, and the callback is not called then.
        if (client != null)
            client.addToBlacklist(targetCustomerId, callback);
    }

    /**
     * 取消屏蔽某个人的消息
     *
     * @param targetCustomerId 需要操作的用户
     * @param callback
     */
    public static void removeFromBlacklist(String targetCustomerId, RongIMClient.OperationCallback callback) {
        if (client != null)
            client.removeFromBlacklist(targetCustomerId, callback);
    }

    public static void setMessageSentStatus(Message message) {
        // Writes the status already set on the message; a null callback means the result is not
        // reported.
        client.setMessageSentStatus(message, null);
    }


    public static void sendCustomMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, MsgAudioCallEntity audioCallEntity, IRongCallback.ISendMessageCallback callback) {
        MessageContent audioCallMessage = MessageBuilder.createAudioCallMessage(targetId, groupInfo, audioCallEntity);
        // The returned Message is discarded, so a missing login shows only a toast. The caller's
        // callback is wrapped in SendMessageCallbackWrapper with a null first argument.
        sendMessageWithPush(conversationType, targetId, audioCallMessage, "收到1条新的语音呼叫...", new SendMessageCallbackWrapper(null, callback));
    }

    public static void sendCustomMessage(Conversation.ConversationType conversationType, String targetId, ChatGroupInfoEntity groupInfo, MsgVideoCallEntity videoCallEntity, IRongCallback.ISendMessageCallback callback) {
        MessageContent videoCallMessage = MessageBuilder.createVideoCallMessage(targetId, groupInfo, videoCallEntity);
        // Video counterpart of the audio call sender, with its own push text and the same callback
        // wrapping.
        sendMessageWithPush(conversationType, targetId, videoCallMessage, "收到1条新的视频呼叫...", new SendMessageCallbackWrapper(null, callback));
    }

    /**
     * Used by the error-code variant of insertOutgoingMessage to hand back the locally inserted
     * notice with the original error.
     */
    public interface SendResultCallback {
        void onSendResult(Message message, RongIMClient.ErrorCode errorCode);
    }
}
