/*
 * Routes each message the IM client passes to onReceived by conversation type and content.
 * Chat-room messages go to the ChatRoomManager singleton, and system messages go to
 * SystemMessageHandler. Other messages are parsed into a MessageEntity and deleted from the local
 * store when their content is unknown or their type is not in MessageType. The rest are either
 * broadcast or handed to the subclass through onMessageReceived. The left count from the latest
 * onReceived call is kept in a field so each downstream hook sees it.
 */
package com.cybetra.yami.chat.message;

import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.RYDisStoreMessage;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.cybetra.yami.common.listener.ImMessageBroadcaster;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UnknownMessage;

public abstract class AbstractMessageReceiver implements RongIMClient.OnReceiveMessageListener {

    /**
     * Remaining-message count from the latest onReceived; it is overwritten on each call and read
     * by the chat-room and delivery paths.
     */
    private int leftCount = 0;

    private void dispatchMessage(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            ChatRoomManager.getInstance().onReceived(message, leftCount);
        } else if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            SystemMessageHandler.getInstance().dispatchSystemMessage(message);
        } else if (message.getContent() instanceof UnknownMessage) {
            // 拿到的是 UnknownMessage, 则将该消息删除
            RongImHelper.deleteMessageById(message.getMessageId(), null);
        } else {
            MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
            // Content that does not parse is ignored without deleting it, unlike the
            // unsupported-type case below.
            if (messageEntity == null) {
                return;
            }
            boolean found = false;
            // Linear search over the enum values; any int that no constant carries is treated as
            // unsupported.
            for (MessageType type : MessageType.values()) {
                if (messageEntity.getType() == type.getValue()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // 不支持的消息类型，删除
                RongImHelper.deleteMessageById(message.getMessageId(), null);
                return;
            }

            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                RongImHelper.saveUserEntity(messageEntity.getSendUser());
            }

            if (messageEntity.getType() == MessageType.TYPE_TIPS_NOTIFY.getValue()) {
                // 提示类消息直接标记为已读
                Message.ReceivedStatus notifyReceivedStatus = new Message.ReceivedStatus(0);
                notifyReceivedStatus.setRead();
                // The broadcast happens in MarkReadCallback after the store call returns, whether
                // or not marking succeeded.
                RongImHelper.setMessageReceivedStatus(message, notifyReceivedStatus, new MarkReadCallback(this, message));
            } else if (message.getContent() instanceof RYDisStoreMessage) {
                ImMessageBroadcaster.sendImMessage(message);
            } else {
                deliver(message, true);
            }

        }
    }

    @Override
    public boolean onReceived(Message message, int left) {
        leftCount = left;
        dispatchMessage(message);
        return false;
    }

    private void deliver(Message message, boolean accepted) {
        if (accepted) {
            onMessageReceived(message, leftCount);
        } else {
            RongImHelper.deleteMessageById(message.getMessageId(), null);
            onMessageDropped(message, leftCount);
        }
    }

    public abstract void onMessageReceived(Message message, int left);

    public abstract void onMessageDropped(Message message, int left);

}
