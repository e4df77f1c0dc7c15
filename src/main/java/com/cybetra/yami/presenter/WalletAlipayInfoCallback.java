/*
 * Passes the Alipay details fetched for the wallet to the presenter's view, and shows an error as
 * a toast. Start and cancel do nothing.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;

class WalletAlipayInfoCallback extends HttpCallback<YlAlipayInfo> {
    final WalletPayPresenter presenter;

    WalletAlipayInfoCallback(WalletPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
    }

    @Override protected void onSuccess(YlAlipayInfo data) {
        // The view is read without a null check, so it must still be attached when the answer
        // arrives.
        presenter.view.showAlipayPay(data);
    }

    @Override protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
