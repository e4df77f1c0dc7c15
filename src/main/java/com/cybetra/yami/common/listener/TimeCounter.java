/*
 * Measures the time between start and stopAndReport in whole seconds and optionally passes it to a
 * TimeListener.
 */
package com.cybetra.yami.common.listener;

public class TimeCounter {
    private long startTime;
    private TimeListener listener;

    public interface TimeListener {
        void countTime(long time);
    }

    public TimeCounter(TimeListener listener) {
        this.listener = listener;
    }

    public TimeCounter() {
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public long stopAndReport() {
        if (startTime != 0) {
            // Integer division truncates: 2999 ms reports 2.
            long time = (System.currentTimeMillis() - startTime) / 1000;
            if (listener != null) {
                listener.countTime(time);
            }
            // Reset, so a repeated stop, or a stop without a start, returns 0 and skips the
            // listener.
            startTime = 0;
            return time;
        }
        return 0;
    }
}
