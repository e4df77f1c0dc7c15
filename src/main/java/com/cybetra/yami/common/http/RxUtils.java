/*
 * Rx helpers that the HTTP layer builds its streams from. subscribe() applies the same transformer
 * that LifecycleSubscriber uses but with a private subject, so only completion or an error ends
 * those calls.
 */
package com.cybetra.yami.common.http;

import com.cybetra.yami.common.base.BaseResponse;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxUtils {

    /**
     * Each subscriber receives the value, including null, followed by completion.
     */
    static <T> Observable<T> just(T value) {
        return Observable.create(new ValueOnSubscribe(value));
    }

    /**
     * Returns a new transformer on every call; event is the one that ends the stream when it is
     * emitted on subject.
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> lifecycleTransformer(
            final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> subject) {
        return new LifecycleTransformer(subject, event);
    }

    /**
     * Subscribes a call outside any screen: the same unwrapping and threading as the presenters'
     * calls, with a lifecycle subject that never ends it.
     */
    @SuppressWarnings("unchecked")
    public static void subscribe(Observable observable, HttpCallback callback) {
        // The subject is created here and nothing else holds it, so it never emits and takeUntil
        // never fires.
        observable.compose(lifecycleTransformer(ActivityLifeCycleEvent.DESTROY, PublishSubject.<ActivityLifeCycleEvent>create()))
                .subscribe(callback);
    }

    /**
     * The platform's default verifier, which checks the requested host against the server
     * certificate.
     */
    protected static HostnameVerifier hostnameVerifier() {
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return hostnameVerifier;
    }
}
