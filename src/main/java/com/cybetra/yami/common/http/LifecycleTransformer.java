/*
 * Applied through compose() to a stream of BaseResponse. It unwraps each response into its data or
 * an error, and ends the stream at the first occurrence of the given event on the subject.
 */
package com.cybetra.yami.common.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

final class LifecycleTransformer implements Observable.Transformer {
    final ActivityLifeCycleEvent event;
    final PublishSubject subject;

    LifecycleTransformer(PublishSubject subject, ActivityLifeCycleEvent event) {
        this.subject = subject;
        this.event = event;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object apiResponse) {
        // takeFirst completes after one matching event, and takeUntil stops the request as soon as
        // that happens.
        Observable compareLifecycleObservable = subject.takeFirst(new LifecycleEventMatcher(this));
        // The network call is subscribed on the io scheduler and the callback runs on the main
        // thread. The outer subscribeOn only decides where subscription starts, because the inner
        // io one is closer to the source.
        return ((Observable) apiResponse).flatMap(new ResponseToDataFunc(this))
                .takeUntil(compareLifecycleObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread());
    }
}
