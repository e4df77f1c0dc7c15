/*
 * Receives the customer-center data requested by MyCenterPresenter.onBannerPrev. It stores the
 * data in UserSession, shows it on the view and then updates the session user from it; errors
 * become toasts.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;

class CustomerCenterCallback extends HttpCallback<CustomerCenterBean> {
    final MyCenterPresenter presenter;

    CustomerCenterCallback(MyCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
    }

    @Override
    protected void onSuccess(CustomerCenterBean data) {
        // Because the data is saved before showCustomerCenter runs, anything read from UserSession
        // while rendering already sees it. The view must be non-null here, since it is not
        // checked.
        UserSession.saveCustomerCenter(data);
        presenter.view.showCustomerCenter(data);
        UserSession.updateUserFromCenter(data);
    }

    @Override
    protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
