package com.cybetra.yami.common.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One delayed action on the main thread; cancel() drops it if it has not run yet.
 */
public class RxTimer {

    public interface RxAction {
        void action(long number);
    }

    private Subscription subscription;

    /**
     * Runs action once after milliseconds.
     */
    public void timer(long milliseconds, RxAction action) {
        cancel();
        subscription = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action, e -> {
                });
    }

    /**
     * Runs action once after seconds.
     */
    public void start(long seconds, RxAction action) {
        timer(TimeUnit.SECONDS.toMillis(seconds), action);
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
