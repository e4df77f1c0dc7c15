/*
 * Handles the reply to CodeCheckPresenter.submitNick. On success it passes the submitted value,
 * kept in phone, to the view's showNick. Errors become toasts, and onStart and onCancel both call
 * hideLoading.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class CodeCheckCallback extends HttpCallback {
    final CodeCheckPresenter presenter;
    final String phone;

    CodeCheckCallback(CodeCheckPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override protected void onStart() {
        presenter.hideLoading();
    }

    @Override protected void onSuccess(Object data) {
        // The view is used without a null check, so it must still be attached when the reply
        // arrives.
        presenter.view.showNick(phone);
    }

    @Override protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }
}
