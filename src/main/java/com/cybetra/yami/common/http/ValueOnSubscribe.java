package com.cybetra.yami.common.http;

import rx.Observable;
import rx.Subscriber;

final class ValueOnSubscribe implements Observable.OnSubscribe {
    final Object value;

    ValueOnSubscribe(Object value) {
        this.value = value;
    }

    @Override
    public void call(Subscriber subscriber) {
        // Emits one value then completes. An exception thrown by onNext is passed to onError.
        try {
            subscriber.onNext(value);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
