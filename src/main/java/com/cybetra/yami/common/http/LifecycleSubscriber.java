/*
 * Ties HTTP subscriptions to a screen's lifetime. Calls passed to bindUntilDestroy are unwrapped
 * and moved onto threads by RxUtils' transformer, and they run until DESTROY is emitted on
 * lifecycleSubject. onDestroy emits that event and then unsubscribes everything collected.
 */
package com.cybetra.yami.common.http;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class LifecycleSubscriber {

    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject
            = PublishSubject.create();
    protected CompositeSubscription subscriptions;

    public LifecycleSubscriber() {
        // PublishSubject delivers only to its current subscribers, and none exist yet, so this
        // CREATE reaches no one.
        onCreate();
    }

    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // After this the CompositeSubscription stays unsubscribed: any later bindUntilDestroy call
        // has its subscription unsubscribed at once by add().
        subscriptions.unsubscribe();
    }

    public void onCreate() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    @SuppressWarnings("unchecked")
    public void bindUntilDestroy(Observable observable, HttpCallback httpCallback) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable.compose(
                RxUtils.lifecycleTransformer(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(httpCallback);
        subscriptions.add(subscription);
    }
}
