/*
 * Bridges the picture view's add action to a SelectImagePopupView: on completion it opens that
 * popup from the bottom with a fade, titled 上传凭证; cancelling does nothing.
 */
package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.common.utils.PopupAnimations;
import com.cybetra.yami.callback.ResultListener;
import com.cybetra.yami.ui.user.view.SelectImagePopupView;

class ReportImageCallback implements ResultListener {
    final ReportActivity activity;
    ReportImageCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        PopupAnimations.showBottomWithFade((new SelectImagePopupView(this.activity.activity)).withTitle("上传凭证"));
    }

    @Override
    public void onCancel() {
    }
}
