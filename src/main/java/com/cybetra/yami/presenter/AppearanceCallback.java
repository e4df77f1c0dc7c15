/*
 * Handles the add-or-update appearance request from AvatarUploadPresenter.onRecordProgress. It
 * keeps the uploaded image URL so that a success can show it as the thumbnail, and it toasts
 * errors.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class AppearanceCallback extends HttpCallback<Object> {
    final AvatarUploadPresenter presenter;
    final String appearanceUrl;

    AppearanceCallback(AvatarUploadPresenter p, String url) {
        super();
        presenter = p;
        appearanceUrl = url;
    }

    @Override
    protected void onSuccess(Object data) {
        presenter.view.showThumb(appearanceUrl);
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    /**
     * The loading indicator is hidden here and on cancel, not in the success or error handlers.
     */
    @Override
    protected void onStart() {
        presenter.hideLoading();
    }
}
