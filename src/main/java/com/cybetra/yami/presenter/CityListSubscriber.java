/*
 * Passes the parsed city list, which may be null, to the presenter's view on the main thread that
 * CityPresenter observes on. Completion and errors are ignored.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.ui.user.bean.CityBean;

import java.util.List;

import rx.Subscriber;

class CityListSubscriber extends Subscriber<List<CityBean>> {
    final CityPresenter presenter;

    CityListSubscriber(CityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<CityBean> cities) {
        presenter.view.showCities(cities);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
