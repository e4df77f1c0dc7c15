package com.cybetra.yami.ui.user.utils;

/**
 * The speed-match order whose call is running now: who, which order, since when.
 */
public class OrderTracker {
    private static final OrderTracker INSTANCE = new OrderTracker();

    private String userId;
    private String orderId;
    private long startTime;

    public static OrderTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startTracking(String userId, String orderId) {
        this.userId = userId;
        this.orderId = orderId;
        this.startTime = System.currentTimeMillis();
    }

    public synchronized void stopTracking() {
        userId = null;
        orderId = null;
        startTime = 0;
    }

    public synchronized String getOrderId() {
        return orderId;
    }

    /** Milliseconds since tracking started, 0 when nothing is tracked. */
    public synchronized long getElapsed() {
        return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
    }
}
