/*
 * Handles the face-comparison reply from AvatarUploadPresenter.verifyFaceAvatar. A result of 1
 * starts the avatar update and posts COMPARE_FACE_ALI_PASS with the URL. Any other result posts
 * the re-upload dialog event, and errors are toasted.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.VerifyFaceBean;

class VerifyFaceCallback extends HttpCallback<VerifyFaceBean> {
    final AvatarUploadPresenter presenter;
    final String avatarUrl;

    VerifyFaceCallback(AvatarUploadPresenter p, String url) {
        super();
        presenter = p;
        avatarUrl = url;
    }

    @Override
    protected void onSuccess(VerifyFaceBean data) {
        if (data.getResult() == 1) {
            presenter.onRecordError(avatarUrl);
            EventBusUtils.postEventWithObject("COMPARE_FACE_ALI_PASS", avatarUrl);
        } else {
            EventBusUtils.postEventWithObject("SHOW_DIALOG_RE_UPLOAD_AVATAR", "");
        }
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    protected void onStart() {
        // Posts the event that closes the avatar update activity from the start handler, apart
        // from whatever result follows.
        EventBusUtils.postEventWithObject("CLOSE_UPDATE_AVATAR_ACTIVITY", "");
    }

    @Override
    public void onCancel() {

    }
}
