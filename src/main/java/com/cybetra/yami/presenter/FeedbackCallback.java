/*
 * Handles the feedback submission from FeedbackPresenter. Success calls the view's
 * showResetSuccess, errors are toasted, and the loading indicator is hidden on start and on
 * cancel.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class FeedbackCallback extends HttpCallback<Object> {
    final FeedbackPresenter presenter;

    FeedbackCallback(FeedbackPresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(Object data) {
        presenter.view.showResetSuccess();
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    protected void onStart() {
        presenter.hideLoading();
    }
}
