/*
 * Completes a chat-room history request by first taking the locally stored messages. When fewer
 * than the requested count come back, it asks the server for the rest through
 * HistoryMergeCallback. The caller's callback, when set, only ever sees onSuccess with 1 as the
 * second argument, including after errors.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

class HistoryFetchCallback extends RongIMClient.ResultCallback<List<Message>> {

    final ChatRoomManager owner;
    final int count;
    final IRongCallback.IChatRoomHistoryMessageCallback callback;
    final Message anchorMessage;
    final String targetId;

    HistoryFetchCallback(ChatRoomManager manager, int count,
                         IRongCallback.IChatRoomHistoryMessageCallback callback, Message anchorMessage, String targetId) {
        this.owner = manager;
        this.count = count;
        this.callback = callback;
        this.anchorMessage = anchorMessage;
        this.targetId = targetId;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        if (this.callback != null) {
            // A local lookup error is reported as an empty success.
            this.callback.onSuccess(new ArrayList<>(), 1L);
        }
    }

    @Override
    public void onSuccess(List<Message> list) {
        int existingCount = list == null ? 0 : list.size();
        if (existingCount >= this.count) {
            if (this.callback != null) {
                this.callback.onSuccess(list, 1L);
            }
            return;
        }
        // 本地消息不足时从服务端补齐
        List merged = new ArrayList();
        long startTime = 0;
        if (existingCount == 0) {
            // With nothing found locally, the server query starts at the anchor's sent time, or at
            // the current time when there is no anchor.
            startTime = anchorMessage == null ? System.currentTimeMillis() : anchorMessage.getSentTime();
        } else {
            Message lastOne = list.get(existingCount - 1);
            startTime = lastOne.getSentTime();
            merged.addAll(list);
        }
        // Example: 20 requested and 8 found locally asks the server for 12, in descending order
        // from the last local message's sent time.
        int needed = this.count - existingCount;
        RongIMClient.getInstance().getChatroomHistoryMessages(targetId, startTime, needed,
                RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC,
                new HistoryMergeCallback(this, merged, existingCount));
    }

}
