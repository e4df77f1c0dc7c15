/*
 * Passes fetched user info to the private chat presenter's view and toasts error text. onFailure
 * is not overridden, so failures go to HttpCallback's own handling; start and finish do nothing.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.UserInfoBean;

class UserInfoCallback extends HttpCallback<UserInfoBean> {
    final PrivateChatPresenterImpl presenter;

    UserInfoCallback(PrivateChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onSuccess(UserInfoBean bean) {
        presenter.view.showUserInfo(bean);

    }

    @Override
    protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onFinish() {

    }
}
