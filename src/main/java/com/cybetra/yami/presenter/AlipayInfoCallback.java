/*
 * Handles the reply to RechargePresenter.createOrder: the returned YlAlipayInfo goes to the view's
 * showAlipayPay, and an error message is shown as a toast.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;

class AlipayInfoCallback extends HttpCallback<YlAlipayInfo> {
    final RechargePresenter presenter;

    AlipayInfoCallback(RechargePresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(YlAlipayInfo data) {
        presenter.view.showAlipayPay(data);
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
