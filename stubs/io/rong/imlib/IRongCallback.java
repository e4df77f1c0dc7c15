// Stand-in for RongCloud IMLib (io.rong.imlib.IRongCallback): callback interfaces of the local
// RongIMClient stand-in's send and chat-room history calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCallback {
    interface ISendMessageCallback {
        /** The message has its id and SENDING status (and is stored when its type is stored). */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface IChatRoomHistoryMessageCallback {
        /** Messages newest first; syncTime is the sent time of the oldest one returned (0 if none). */
        void onSuccess(List<Message> messages, long syncTime);

        void onError(RongIMClient.ErrorCode errorCode);
    }
}
