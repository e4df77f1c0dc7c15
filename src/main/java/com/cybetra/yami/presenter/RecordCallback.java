/*
 * Handles a UserBindPhonePresenter request tied to a record. Success shows the record id through
 * showUrl. An error shows the extra text and then the error message with its code. Start and
 * cancel hide the loading indicator.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;

class RecordCallback extends HttpCallback {
    final UserBindPhonePresenter presenter;
    final String recordId;
    final String recordExtra;

    RecordCallback(UserBindPhonePresenter p, String id, String extra) {
        super();
        presenter = p;
        recordId = id;
        recordExtra = extra;
    }

    @Override
    protected void onSuccess(Object data) {
        presenter.view.showUrl(recordId);
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }

    @Override
    protected void onError(String errorMsg, int code) {
        presenter.view.showNotice(recordExtra);
        presenter.view.showProgress(errorMsg, code);
    }

    @Override
    protected void onStart() {
        presenter.hideLoading();
    }
}
