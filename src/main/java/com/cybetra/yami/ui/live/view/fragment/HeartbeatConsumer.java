package com.cybetra.yami.ui.live.view.fragment;

import io.reactivex.functions.Consumer;

/**
 * Every 120 s in the room counts toward the watch-time task (task 3).
 */
class HeartbeatConsumer implements Consumer<Long> {
    private final AudienceFragment fragment;

    HeartbeatConsumer(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long tick) {
        if (fragment.currentLiveInfo != null) {
            fragment.onDailyTaskTrigger(3, "120");
        }
    }
}
