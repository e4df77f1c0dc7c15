/*
 * Passes the WeChat login result requested by OneKeyLoginPresenter.loginWithWechatCode to the
 * view's showWxLogin. A null result, errors and cancellation produce no view update.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.LoginWxBean;

class WxLoginCallback extends HttpCallback<LoginWxBean> {
    final OneKeyLoginPresenter presenter;

    WxLoginCallback(OneKeyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
    }

    @Override protected void onSuccess(LoginWxBean data) {
        if (data != null) {
            presenter.view.showWxLogin(data);
        }
    }

    @Override protected void onError(String error) {
    }

    @Override
    public void onCancel() {

    }
}
