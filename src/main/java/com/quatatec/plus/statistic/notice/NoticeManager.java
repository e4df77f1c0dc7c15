package com.quatatec.plus.statistic.notice;

import java.util.LinkedList;

/**
 * Room notices waiting to be shown, one after another, while the room is open.
 */
public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();
    private final LinkedList<Object> notices = new LinkedList<>();
    private boolean started;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void add(Object notice) {
        if (started) {
            notices.add(notice);
        }
    }

    public Object next() {
        return notices.poll();
    }

    public void clear() {
        notices.clear();
        started = false;
    }
}
