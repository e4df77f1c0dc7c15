/*
 * Base presenter that holds the view, context, activity and a loading dialog, and runs RxJava
 * requests tied to its lifecycle. subscribe2 composes each observable with
 * RxUtils.lifecycleTransformer keyed to DESTROY on lifecycleSubject. It keeps the resulting
 * subscription in a CompositeSubscription created on first use. attachView emits CREATE. onDestroy
 * emits DESTROY and unsubscribes every request.
 */
package com.cybetra.yami.common.base;

import android.content.Context;

import com.garrolia.pick.im.model.privatechat.BanLoginOutEntity;
import com.cybetra.yami.common.http.ActivityLifeCycleEvent;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.ui.app.loading.LoadingDialogHelper;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> {
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    public Context context;
    public BaseActivity activity;
    public T view;
    protected CompositeSubscription subscriptions;
    private LoadingDialogHelper loadingDialog;

    public BasePresenter() {
    }

    /**
     * Also emits CREATE through onCreate; setView and the view constructor both come through here.
     */
    public void attachView(T view1) {
        this.view = view1;
        onCreate();
    }

    public void setView(T view1) {
        attachView(view1);
    }

    public void detachView() {
        this.view = null;
    }

    public T getMView() {
        return view;
    }

    public Context getMContext() {
        return context;
    }

    public BaseActivity getMActivity() {
        return activity;
    }

    public void showLoading(String message, boolean isCanceledOnTouchOutside) {
        if (null != activity) {
            // Does nothing without an attached activity. Each call dismisses and replaces the stored
            // dialog, so hideLoading dismisses the only one showing.
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = new LoadingDialogHelper(activity, isCanceledOnTouchOutside);
            this.loadingDialog.show();
        }
    }

    /**
     * Dismisses the current dialog but keeps the reference, and a later showLoading dismisses it
     * again before replacing it.
     */
    public void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    public BasePresenter(T view) {
        attachView(view);
    }

    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void subscribe2(Observable observable, HttpCallback subscriber) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable
                .compose(RxUtils.lifecycleTransformer(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(subscriber);
        this.subscriptions.add(subscription);
    }

    public <D> void subscribe(Observable observable, HttpCallback<? extends D> subscriber) {
        subscribe2(observable, subscriber);
    }

    public void checkBanState(BanLoginOutEntity data) {
        // BanStateSubscriber shows data's tips in a dialog when the server reports a banState of
        // 1.
        this.subscribe2(ApiClient.getOrderApi().getBanState(), new BanStateSubscriber(this, data));
    }

    public void onCreate() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        // In RxJava 1 unsubscribing a CompositeSubscription is final, so any subscription
        // subscribe2 adds afterwards is unsubscribed at once.
        if (null != this.subscriptions && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    public void release() {
        onDestroy();
    }

    public void onReady() {

    }
}
