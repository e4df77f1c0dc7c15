/*
 * Loads cities off the main thread. CityListLoader reads the asset on the io scheduler,
 * CityListSubscriber shows the result on the main thread, and the subscription is kept in the
 * inherited composite.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.ui.user.contract.CityContract;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CityPresenter extends BasePresenter<CityContract.CityView> implements CityContract.CityPresenter {

    @Override
    public void loadCities() {
        Subscription subscription = Observable.create(new CityListLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityListSubscriber(this));
        // The inherited composite may not exist yet, so it is created on first use before the
        // subscription is added.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
