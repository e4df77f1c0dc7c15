/*
 * Handles the report submission from ReportPresenter. Success toasts a success message and calls
 * showReportSuccess; an error only toasts the message.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class ReportCallback extends HttpCallback {
    final ReportPresenter presenter;

    ReportCallback(ReportPresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(Object data) {
        ToastUtils.show("操作成功");
        presenter.view.showReportSuccess();
    }

    @Override
    protected void onError(String errorMsg, int code) {
        ToastUtils.show(errorMsg);
    }

}
