/*
 * Loads a UserInfoBean and passes it to the view's onCustomerInfoLoaded after the base onNext
 * runs. A failure gets only the base handling, so the view is not told.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.UserInfoBean;

class RealPersonStatusSubscriber extends HttpCallback<UserInfoBean> {
    final PrivateChatPresenter presenter;

    RealPersonStatusSubscriber(PrivateChatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserInfoBean baseResponse) {
        super.onNext(baseResponse);
        presenter.view.onCustomerInfoLoaded(baseResponse);
    }

    @Override
    protected void onFailure(String errorMsg, int errorCode) {
        super.onFailure(errorMsg, errorCode);
    }
}
