/*
 * Handles a UserBindPhonePresenter request whose success data is shown on the view as a warning
 * text. Errors are toasted, and the start and cancel handlers do nothing.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class DataCallback extends HttpCallback {
    final UserBindPhonePresenter presenter;

    DataCallback(UserBindPhonePresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(Object data1) {
        // The success data must be a String or null, since it is cast before display.
        showResult((String) data1);
    }

    protected void showResult(String data1) {
        presenter.view.showWarning(data1);
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onCancel() {

    }
}
