/*
 * Removes from a message list the entries matched by a status-70 message with the same send time.
 * For batches that were not just received, filterRecalled first records status-70 send times in
 * sentTimes. It then scans the list again and removes each parsed non-recall message that shares a
 * recorded time but has another status. sentTimes belongs to the instance and is never cleared, so
 * times from earlier calls keep filtering later lists, received ones included.
 */
package com.cybetra.yami.common.utils;

import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.model.Message;
import io.rong.message.RecallCommandMessage;

import java.util.ArrayList;
import java.util.List;

public class RecallMessageFilter {
     private static final String TAG = "MessageUtils";
     private boolean senderIsSelf;
     List<Message> messages;
     List<Message> cachedMessages;
     List<Message> duplicateMessages;
    List<Long> sentTimes = new ArrayList<>();


    /**
     * 因为融云那边用的是同一个对象，所以我这需要先遍历一遍，把里面撤回的所有消息时间存起来，正常遍历的时候，碰到有时间一样的就删了
     *
     * @param messageList 消息列表
     */
    public void filterRecalled(List<Message> messageList, boolean onReceived) {
        messages = messageList;
        duplicateMessages = new ArrayList<>();
        cachedMessages = new ArrayList<>();

        // 先遍历一遍（不包含当前推送的消息）
        if (!onReceived) {
            for (int i = 0; i < messageList.size(); i++) {
                Message message = messageList.get(i);
                // 不是撤回消息
                if (!(message.getContent() instanceof RecallCommandMessage)) {
                    MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
                    if (messageEntity == null) {
                        continue;
                    }
                    // 记录发送状态为 70 的消息时间
                    if (messageEntity.getSendStatus() == 70) {
                        sentTimes.add(messageEntity.getSendTime());
                    }

                }

            }
        }
        // 接收到消息
        else {
            // Received batches add nothing to sentTimes. Each message goes through
            // onMessageReceived, whose recallMessage call passes true and so deletes nothing.
            for (int i = 0; i < messageList.size(); i++) {
                Message message = messageList.get(i);
                onMessageReceived(message);
            }
        }

        // 将重了就删除
        for (int i = 0; i < messageList.size(); i++) {
            // Example: if sentTimes holds 1000, a message with send time 1000 and status 50 is
            // queued for removal, while one with status 70 stays. Recall commands and messages
            // that fail to parse are never removed.
            Message message = messageList.get(i);
            // 不是撤回消息
            if (!(message.getContent() instanceof RecallCommandMessage)) {
                MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
                if (messageEntity == null) {
                    continue;
                }
                // 时间已记录且发送状态不是 70 的消息
                if (sentTimes.contains(messageEntity.getSendTime()) && messageEntity.getSendStatus() != 70) {
                    duplicateMessages.add(message);
                }

            }

        }
        // 移除旧的消息被撤回的
        messageList.removeAll(duplicateMessages);
    }

    /**
     * 处理接收到的单条消息
     *
     * @param message 消息对象
     */
    public void onMessageReceived(Message message) {
        // 判断当前消息是否是自己发送的
        senderIsSelf = message.getSenderUserId().equals(UserSession.getCustomerId());
        // senderIsSelf is set before any check, even for recall commands, and it calls equals on
        // getSenderUserId, so that id must be non-null.
        if (!(message.getContent() instanceof RecallCommandMessage)) {
            MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
            if (messageEntity == null) {
                return;
            }
            recallMessage(message, true);
        }
    }

    /**
     * 非新包时按 id 删除该消息
     *
     * @param message 消息对象
     */
    private void recallMessage(Message message, boolean isNewPackage) {
        // Only a call with isNewPackage false reaches RongImHelper.deleteMessageById, with the
        // message id and a null callback; this class itself only passes true.
        if (!isNewPackage) {
            RongImHelper.deleteMessageById(message.getMessageId(), null);
        }

    }


}
