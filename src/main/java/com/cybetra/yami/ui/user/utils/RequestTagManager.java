/*
 * Keeps one process-wide map from a tag to the subscriptions started under that tag. add files a
 * subscription under its tag, and cancel takes the whole list and unsubscribes each entry. Both
 * methods lock the single instance, so calls from different threads never change the map at the
 * same time.
 */
package com.cybetra.yami.ui.user.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Requests grouped by a tag (e.g. "room/<id>"), so a screen can cancel all of its requests at once.
 */
public class RequestTagManager {
    private static final RequestTagManager INSTANCE = new RequestTagManager();
    private final Map<String, List<Subscription>> requests = new HashMap<>();

    public static RequestTagManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String tag, Subscription subscription) {
        List<Subscription> list = requests.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        list.add(subscription);
    }

    public synchronized void cancel(String tag) {
        // The list is removed before its entries are unsubscribed, so a second cancel of the same
        // tag finds nothing, and a later add under that tag starts a new list.
        List<Subscription> list = requests.remove(tag);
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }
}
