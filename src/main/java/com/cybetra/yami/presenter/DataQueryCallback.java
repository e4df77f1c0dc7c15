/*
 * Handles a UserBindPhonePresenter query whose String success data goes to the view's
 * showCompleted. Errors are toasted, and the start and cancel handlers do nothing.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class DataQueryCallback extends HttpCallback {
    final UserBindPhonePresenter presenter;

    DataQueryCallback(UserBindPhonePresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(Object data) {
        // The data must be a String or null, because the cast runs before showQueryResult.
        showQueryResult((String) data);
    }

    protected void showQueryResult(String data1) {
        presenter.view.showCompleted(data1);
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
