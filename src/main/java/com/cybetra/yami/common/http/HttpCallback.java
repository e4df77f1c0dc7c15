package com.cybetra.yami.common.http;

import rx.Observer;

/**
 * Receives one API call's result after ResponseToDataFunc: the data of a success response, an
 * ApiException for a failure code, or any other Throwable for a transport error. Subclasses
 * override the hooks they need; every hook does nothing here.
 * <p>
 * Start hooks (onStart, onBegin, onRequestStart) run once, before the first result. Success hooks
 * (onSuccess, onRequestSuccess, _onNext) get the data. A failure code reaches onFailure(msg, code),
 * onRequestFailure(msg, code), onError(msg, code), onRequestError(msg, code), onFailure(msg) and
 * showError(msg); a transport error reaches onError(msg), onRequestError(msg), onError(msg, -1),
 * onRequestError(msg, -1), onFailure(msg) and showError(msg). Then the finish hooks (onFinish,
 * onComplete, onRequestComplete) run. A call ended without any result (cut by its lifecycle)
 * reaches onCancel before the finish hooks.
 */
public class HttpCallback<T> implements Observer<T> {
    private boolean started;
    private boolean delivered;

    private void start() {
        if (!started) {
            started = true;
            onStart();
            onBegin();
            onRequestStart();
        }
    }

    private void finish() {
        onFinish();
        onComplete();
        onRequestComplete();
    }

    @Override
    public void onNext(T t) {
        start();
        delivered = true;
        onSuccess(t);
        onRequestSuccess(t);
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        start();
        delivered = true;
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            onFailure(msg, code);
            onRequestFailure(msg, code);
            onError(msg, code);
            onRequestError(msg, code);
        } else {
            onError(msg);
            onRequestError(msg);
            onError(msg, -1);
            onRequestError(msg, -1);
        }
        onFailure(msg);
        showError(msg);
        finish();
    }

    @Override
    public void onCompleted() {
        start();
        if (!delivered) {
            onCancel();
        }
        finish();
    }

    protected void onStart() {
    }

    protected void onBegin() {
    }

    protected void onRequestStart() {
    }

    protected void onSuccess(T t) {
    }

    protected void onRequestSuccess(T t) {
    }

    protected void _onNext(T t) {
    }

    protected void onError(String msg) {
    }

    protected void onError(String msg, int code) {
    }

    protected void onFailure(String msg) {
    }

    protected void onFailure(String msg, int code) {
    }

    protected void onRequestError(String msg) {
    }

    protected void onRequestError(String msg, int code) {
    }

    protected void onRequestFailure(String msg, int code) {
    }

    protected void showError(String msg) {
    }

    public void onCancel() {
    }

    protected void onFinish() {
    }

    protected void onComplete() {
    }

    protected void onRequestComplete() {
    }
}
