/*
 * Takes the same list type as RechargeConfigCallback but delivers it to the view's
 * showRechargeList, so the same response type goes to different view methods.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.RechargeConfigBean;

import java.util.List;

class RechargeConfigListCallback extends HttpCallback<List<RechargeConfigBean>> {
	@Override
	protected void onSuccess(List<RechargeConfigBean> payConfigBeanList) {
		presenter.view.showRechargeList(payConfigBeanList);
	}

	/**
	 * The override only calls super, so errors are handled exactly as in HttpCallback.
	 */
	@Override
	protected void onError(String message) {
		super.onError(message);
	}

	private final RechargePresenter presenter;

	RechargeConfigListCallback(RechargePresenter rechargePresenter) {
		this.presenter = rechargePresenter;
	}
}
