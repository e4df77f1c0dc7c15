/*
 * Bridges the audio upload started by VoiceSignPresenter.onSelect to the save step. It passes the
 * first uploaded URL and the stored duration to uploadVoiceSign.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.ui.user.utils.UploadManager;

import java.util.List;

class VoiceUploadCallback implements UploadManager.UploadListener {
    final VoiceSignPresenter presenter;
    final int duration;

    VoiceUploadCallback(VoiceSignPresenter presenter, int duration) {
        this.presenter = presenter;
        this.duration = duration;
    }

    @Override
    public void onSuccess(List<String> list) {
        // A null or empty result is handled like a failure: loading is hidden and the same toast
        // as onFailure is shown.
        if (list == null || list.size() == 0) {
            presenter.hideLoading();
            ToastUtils.showToast("上传失败");
            return;
        }
        presenter.uploadVoiceSign(list.get(0), duration);
    }

    @Override
    public void onFailure() {
        presenter.hideLoading();
        ToastUtils.showToast("上传失败");
    }
}
