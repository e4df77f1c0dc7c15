/*
 * Forwards the recharge config list from the server to the recharge presenter's view through
 * showRechargeConfig. All other callback steps are inherited unchanged.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.RechargeConfigBean;

import java.util.List;

class RechargeConfigCallback extends HttpCallback<List<RechargeConfigBean>> {
		@Override
		protected void onSuccess(List<RechargeConfigBean> payConfigBeanList) {
			presenter.view.showRechargeConfig(payConfigBeanList);
		}
	private final RechargePresenter presenter;

    RechargeConfigCallback(RechargePresenter rechargePresenter) {
		this.presenter = rechargePresenter;
	}
}
