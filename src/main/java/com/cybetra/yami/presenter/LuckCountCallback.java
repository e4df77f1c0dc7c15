/*
 * Passes the charge luck count returned by the server to the wallet presenter's view. Errors,
 * start and finish keep the inherited HttpCallback behaviour.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.ChargeLuckCount;

class LuckCountCallback extends HttpCallback<ChargeLuckCount> {
	@Override
	protected void onSuccess(ChargeLuckCount payWxBean) {
		presenter.view.showLuckCount(payWxBean);
	}
	private final WalletPayPresenter presenter;

    LuckCountCallback(WalletPayPresenter walletPayPresenter) {
		this.presenter = walletPayPresenter;
	}
}
