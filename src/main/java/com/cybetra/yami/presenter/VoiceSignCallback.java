/*
 * Handles the reply to saving a voice signature in VoiceSignPresenter.uploadVoiceSign. onStart
 * hides the loading shown by onSelect, success calls showEmpty on the view if one is attached, and
 * errors become toasts.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class VoiceSignCallback extends HttpCallback<Object> {
    final VoiceSignPresenter presenter;

    VoiceSignCallback(VoiceSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
        presenter.hideLoading();
    }

    @Override protected void onSuccess(Object data) {
        if (presenter.view != null) {
            presenter.view.showEmpty();
        }
    }

    @Override protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
