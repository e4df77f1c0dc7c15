/*
 * Collects the target ids of the fetched RongIM conversations and gives them to
 * ConversationMuteStore as the muted set. A null list stores an empty set, duplicate ids collapse
 * in the HashSet, and an error leaves the store as it was.
 */
package com.cybetra.yami.common.utils;

import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    @Override
    public void onSuccess(List<Conversation> conversations) {
        Set<String> targetIds = new HashSet();
        if (conversations != null) {
            Iterator iterator = conversations.iterator();

            while(iterator.hasNext()) {
                Conversation conversation = (Conversation)iterator.next();
                targetIds.add(conversation.getTargetId());
            }
        }

        ConversationMuteStore.INSTANCE.setMutedTargetIds(targetIds);
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
    }
}
