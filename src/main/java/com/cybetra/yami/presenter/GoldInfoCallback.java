/*
 * Handles the gold-balance request from RechargePresenter.showPayResult and passes the returned
 * GoldInfo to the view's showGold.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.GoldInfo;

class GoldInfoCallback extends HttpCallback<GoldInfo> {
    final RechargePresenter presenter;

    GoldInfoCallback(RechargePresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(GoldInfo data) {
        presenter.view.showGold(data);
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
        // On error showGold receives null after the toast, so the view must accept null; the base
        // handler runs last.
        presenter.view.showGold(null);
        super.onError(errorMsg);
    }
}
