/*
 * Receives the UploadManager result for AvatarUploadPresenter.uploadFile. It picks the follow-up
 * request from the upload type and uses the first returned URL for each type that sends one.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.ui.user.utils.UploadManager;

import java.util.List;

class UploadResultCallback implements UploadManager.UploadListener {
    final AvatarUploadPresenter presenter;

    final String type;
    final boolean verifyFace;
    final float score;
    final long id;
    final String bizId;

    UploadResultCallback(AvatarUploadPresenter p, String type, boolean verifyFace, float score, long id, String bizId) {
        super();
        presenter = p;
        this.type = type;
        this.verifyFace = verifyFace;
        this.score = score;
        this.id = id;
        this.bizId = bizId;
    }

    @Override
    public void onSuccess(final List<String> imageUrls) {
        // Type 1 goes to face verification when verifyFace is set, otherwise straight to the
        // avatar update. Type 0 saves an appearance with the score as text, 14 calls saveRecord
        // with bizId, and 3 submits a family avatar. Type 4 and unknown types send nothing. The
        // list must hold at least one URL for types that read it.
        switch (type) {
            case "1":
                if (verifyFace) {
                    presenter.verifyFaceAvatar(imageUrls.get(0));
                } else {
                    presenter.onRecordError(imageUrls.get(0));
                }
                break;
            case "0":
                presenter.onRecordProgress(imageUrls.get(0), String.valueOf(score), id);
                break;
            case "4":
                break;
            case "14":
                presenter.saveRecord(bizId, imageUrls.get(0), id);
                break;
            case "3":
                presenter.uploadFamilyAvatar(imageUrls.get(0));
                break;
        }
        // Runs after every type, including 4 and unknown ones.
        presenter.hideLoading();
    }

    @Override
    public void onFailure() {
        // A failure shows a generic upload-failed toast and sends no follow-up request.
        ToastUtils.show("上传失败");
        presenter.hideLoading();
    }
}
