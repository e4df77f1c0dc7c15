/*
 * Moves incoming chat-room messages onto one worker thread, wraps each in a ChatRoomMessage there
 * and passes it to the listener. Listeners therefore run off the caller's thread and in arrival
 * order.
 */
package com.cybetra.yami.chat.message;

import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.model.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * 将收到的消息放到单线程池中包装后交给监听者处理。
 */
public class MessageDispatcher {

    private MessageListener listener;
    private ExecutorService executor;
    /**
     * Set on shutdown so that tasks already queued return without reaching the listener.
     */
    private volatile boolean stopped = false;

    public MessageDispatcher(MessageListener messageListener) {
        listener = messageListener;
        executor = Executors.newFixedThreadPool(1);
    }

    public void dispatch(Message message, boolean skipCheck) {
        // After shutdown, new messages are dropped here, and a shutdown racing with execute is
        // caught below.
        if (executor.isShutdown()) {
            return;
        }
        try {
            executor.execute(() -> {
                if (stopped) {
                    return;
                }
                ChatRoomMessage wrapper = new ChatRoomMessage(message);
                if (listener != null) {
                    listener.onChatRoomMessage(wrapper);
                }
            });
        } catch (RejectedExecutionException e) {
            // Shut down between the check and execute; the message is ignored.
        }
    }

    public void shutdown() {
        if (executor != null) {
            stopped = true;
            executor.shutdown();
        }
    }

    public void close() {
        // Same as shutdown; the dispatcher cannot be restarted afterwards.
        shutdown();
    }

    public interface MessageListener {
        void onChatRoomMessage(ChatRoomMessage msg);
    }

}
