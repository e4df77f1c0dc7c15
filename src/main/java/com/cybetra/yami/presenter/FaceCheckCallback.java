/*
 * Handles the avatar-update request from AvatarUploadPresenter.onRecordError. On success it shows
 * the new image. On error it clears the image and may post an event, depending on the server code.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.http.HttpCallback;

class FaceCheckCallback extends HttpCallback<Object> {
    final AvatarUploadPresenter presenter;
    final String avatarUrl;

    FaceCheckCallback(AvatarUploadPresenter p, String url) {
        super();
        presenter = p;
        avatarUrl = url;
    }

    @Override
    protected void onSuccess(Object data) {
        presenter.view.showImage(avatarUrl);
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }

    /**
     * Code 2303 posts FACE_CANCEL and then a toast. Code 2208 posts the re-upload dialog event and
     * skips the toast. Any other code only toasts. In each case the view first gets an empty URL.
     */
    @Override
    protected void onError(String errorMsg, int code) {
        super.onError(errorMsg, code);
        if (code == 2303) {
            EventBusUtils.postEvent("FACE_CANCEL");
        } else if (code == 2208) {
            EventBusUtils.postEventWithObject("SHOW_DIALOG_RE_UPLOAD_AVATAR", "");
        }
        presenter.view.showImage("");
        if (code != 2208) {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    protected void onStart() {
        presenter.hideLoading();
    }
}
