/*
 * Hands the profession list, which may be null, to the ChargeLoadPresenter's view through
 * showProfessions. The view is used without a null check, and completion and errors are ignored.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.ui.user.bean.ProfessionBean;

import java.util.List;

import rx.Subscriber;

class ProfessionSubscriber extends Subscriber<List<ProfessionBean>> {
    final ChargeLoadPresenter presenter;

    ProfessionSubscriber(ChargeLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<ProfessionBean> cities) {
        presenter.view.showProfessions(cities);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
