/*
 * Loads professions off the main thread and hands them to the view through a subscriber, keeping
 * each request's subscription so it can be cancelled later together with the others.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.ui.user.contract.ProfessionContract;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChargeLoadPresenter extends BasePresenter<ProfessionContract.ProfessionView> implements ProfessionContract.ProfessionPresenter {
	@Override
	public void loadProfessions() {
		// Loading runs on the IO scheduler, and results reach the subscriber on the Android main
		// thread, where the view may be touched.
		Subscription subscription = Observable.create(new ProfessionLoader(this))
				.subscribeOn (Schedulers.io())
				.observeOn (AndroidSchedulers.mainThread())
				.subscribe (new ProfessionSubscriber(this));
		// The composite is created lazily on the first load.
		if (subscriptions == null) {
			subscriptions = new CompositeSubscription ();
		}

		subscriptions.add (subscription);
	}
}
