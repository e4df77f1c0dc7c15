/*
 * Finishes the server top-up for HistoryFetchCallback by putting the server messages in front of
 * the local ones and reporting the combined list to the original callback.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class HistoryMergeCallback implements IRongCallback.IChatRoomHistoryMessageCallback {

    final HistoryFetchCallback owner;
    final List mergedList;
    final int loadedCount;

    HistoryMergeCallback(HistoryFetchCallback callback, List mergedList, int loadedCount) {
        this.owner = callback;
        this.mergedList = mergedList;
        this.loadedCount = loadedCount;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        if (owner.callback != null) {
            // On error the caller still gets a success, with only the local messages.
            owner.callback.onSuccess(mergedList, 1L);
        }
    }

    @Override
    public void onSuccess(List<Message> list, long total) {
        if (list != null) {
            // Example: local [a, b] and server [c, d] give [c, d, a, b].
            mergedList.addAll(0, list);
        }
        if (owner.callback != null) {
            owner.callback.onSuccess(mergedList, 1L);
        }
    }

}
