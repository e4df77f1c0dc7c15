/*
 * Holds fetched conversations and a last timestamp; hasNextPage defaults to true and the list
 * starts empty, not null.
 */
package com.cybetra.yami.ui.msg.bean;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class FetchResult {
    public long lastTimestamp;
    public boolean hasNextPage = true;
    public List<Conversation> conversations = new ArrayList<>();
}
