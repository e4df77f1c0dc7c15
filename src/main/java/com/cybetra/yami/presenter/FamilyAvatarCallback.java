/*
 * Handles the family-avatar submission. Data reading "true" posts the URL as a FAMILY_AVATAR_URL
 * event, any other data shows the illegal-avatar string resource, and errors are toasted.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;

class FamilyAvatarCallback extends HttpCallback<Object> {
    final AvatarUploadPresenter presenter;
    final String avatarUrl;

    FamilyAvatarCallback(AvatarUploadPresenter p, String url) {
        super();
        presenter = p;
        avatarUrl = url;
    }

    @Override
    protected void onSuccess(Object data) {
        // Compares the data's string form, so a Boolean true and the string "true" both pass; null
        // data falls through to the illegal-avatar message, and even that needs a live activity.
        if (data != null && data.toString().equals("true")) {
            EventBusUtils.postEventWithObject("FAMILY_AVATAR_URL", avatarUrl);
        } else if (presenter.activity != null) {
            ToastUtils.showToast(presenter.activity.getString(R.string.family_avatar_illegal));
        }
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }

    @Override
    protected void onError(String errorMsg, int code) {
        super.onError(errorMsg, code);
        ToastUtils.showToast(errorMsg);
    }

    /**
     * Besides hiding the loading indicator, this finishes the host activity when one is set, so
     * the later result is reported only through the event bus and toasts.
     */
    @Override
    protected void onStart() {
        presenter.hideLoading();
        if (presenter.activity != null) {
            presenter.activity.finish();
        }
    }
}
