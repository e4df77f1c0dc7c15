/*
 * Handles a raw HttpCallback reply for WalletPayPresenter by passing the returned text to the
 * view's showPayError. Errors become toasts.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class ResultTextCallback extends HttpCallback {
    final WalletPayPresenter presenter;

    ResultTextCallback(WalletPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
    }

    @Override protected void onSuccess(Object data) {
        // The raw type yields Object, so the value is cast. A non-String result throws
        // ClassCastException, while null passes through.
        showResult((String) data);
    }

    /**
     * Being protected, this step can be replaced by a subclass without touching onSuccess.
     */
    protected void showResult(String result) {
        presenter.view.showPayError(result);
    }

    @Override protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
