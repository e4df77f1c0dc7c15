/*
 * Hands the payment info returned for WalletPayPresenter to the view's showYsfPay and shows errors
 * as toasts, while start and cancel do nothing. The view is used without a null check.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.YlYsfInfo;

class YsfInfoCallback extends HttpCallback<YlYsfInfo> {
    final WalletPayPresenter presenter;

    YsfInfoCallback(WalletPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
    }

    @Override protected void onSuccess(YlYsfInfo data) {
        presenter.view.showYsfPay(data);
    }

    @Override protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
