/*
 * Delivers the voice-sign template dictionary requested by VoiceSignPresenter.onReload to the view
 * when one is attached. onStart calls hideLoading, and errors become toasts.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.DictionaryNewBean;

import java.util.List;

class DictionaryCallback extends HttpCallback<List<DictionaryNewBean>> {
    final VoiceSignPresenter presenter;

    DictionaryCallback(VoiceSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected void onStart() {
        presenter.hideLoading();
    }

    @Override protected void onSuccess(List<DictionaryNewBean> data) {
        // Skips the update when the view is already gone, instead of failing on a null view.
        if (presenter.view != null) {
            presenter.view.showDictionary(data);
        }
    }

    @Override protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
