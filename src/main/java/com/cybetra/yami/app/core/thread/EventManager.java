package com.cybetra.yami.app.core.thread;

import org.simple.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small jobs one after another on a background thread, and posts events on the app's bus.
 */
public class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Posts the event with no tag, so subscribers taking its type receive it.
     */
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
