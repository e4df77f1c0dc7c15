/*
 * Keeps gift messages in arrival order in one shared instance. Each method locks the instance, so
 * threads may add and poll at the same time.
 */
package com.cybetra.yami.ui.live.im.utils;

import java.util.LinkedList;

/**
 * Gift messages that arrived before the room could show them.
 */
public class GiftMessageQueue {
    private static final GiftMessageQueue INSTANCE = new GiftMessageQueue();
    private final LinkedList<Object> messages = new LinkedList<>();

    public static GiftMessageQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Object message) {
        messages.add(message);
    }

    /**
     * Returns the oldest message, or null once the queue is empty.
     */
    public synchronized Object poll() {
        return messages.poll();
    }

    public synchronized void clear() {
        messages.clear();
    }
}
