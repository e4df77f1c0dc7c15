/*
 * Handles a UserBindPhonePresenter request that returns a UserIdBean. After the base handler,
 * success passes the id given at construction to the view's showFeedbackError; it does not pass
 * the returned data. Errors are toasted after the base handler.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.UserIdBean;

class UserIdCallback extends HttpCallback<UserIdBean> {
    final UserBindPhonePresenter presenter;
    final String userId;

    UserIdCallback(UserBindPhonePresenter p, String id) {
        super();
        presenter = p;
        userId = id;
    }

    @Override
    protected void onSuccess(UserIdBean data) {
        super.onSuccess(data);
        presenter.view.showFeedbackError(userId);
    }

    @Override
    protected void onError(String errorMsg, int code) {
        super.onError(errorMsg, code);
        ToastUtils.show(errorMsg);
    }
}
