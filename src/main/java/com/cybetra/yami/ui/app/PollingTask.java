package com.cybetra.yami.ui.app;

/**
 * Repeats TimeoutGuard's listener: each run drops pending copies of itself, calls onTimeout if a
 * listener is set, and reposts itself timeoutMs later, so a value of 5000 fires every 5 seconds.
 */
class PollingTask implements Runnable {
    final TimeoutGuard poller;
    PollingTask(TimeoutGuard timeoutGuard) {
        this.poller = timeoutGuard;
    }

    @Override
    public void run() {
        try {
            poller.handler.removeCallbacks(this);
            if (poller.listener != null) {
                poller.listener.onTimeout();
            }
            poller.handler.postDelayed(this, poller.timeoutMs);
        } catch (Exception unused) {
        }
    }
}
