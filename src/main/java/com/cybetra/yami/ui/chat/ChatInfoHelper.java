package com.cybetra.yami.ui.chat;

import com.cybetra.yami.chat.message.RongImHelper;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * RongImHelper (message building and sending, cached users and groups) under the name these
 * callers use, with the further names they call.
 */
public class ChatInfoHelper extends RongImHelper {

    public static Message buildMessage(Conversation.ConversationType conversationType, String targetId,
                                       ChatGroupInfoEntity groupInfo, String content) {
        return createTextMessage(conversationType, targetId, groupInfo, content);
    }

    public static UserEntity getUserEntity(String userId) {
        return findUserEntity(userId);
    }

    public static ChatGroupInfoEntity getChatGroupInfo(String groupId) {
        return findGroupInfo(groupId);
    }
}
