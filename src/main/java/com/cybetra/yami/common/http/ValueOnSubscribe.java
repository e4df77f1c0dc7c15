/*
 * An OnSubscribe that sends its stored value and then completion to each subscriber; if either
 * call throws, the exception is passed to onError.
 */
package com.cybetra.yami.common.http;

import rx.Observable;
import rx.Subscriber;

final class ValueOnSubscribe<T> implements Observable.OnSubscribe<T> {
    final T value;

    ValueOnSubscribe(T value) {
        this.value = value;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(value);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
