/*
 * Bundles a timestamp with a list of the IM library's Conversation objects, returned together as
 * one value with public, mutable fields.
 */
package com.garrolia.pick.im.model.privatechat;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class FetchConversationExtraResult {
    /**
     * Stores the given list reference as is, with no null check.
     */
    public FetchConversationExtraResult(long lastTimestamp, List<Conversation> conversationList) {
        this.lastTimestamp = lastTimestamp;
        this.conversationList = conversationList;
    }

    public long lastTimestamp;
    public List<Conversation> conversationList;
}
