/*
 * Delivers the banner list requested by MyCenterPresenter.onBannerNext to the presenter's view and
 * shows any error text as a toast. A cancelled request does nothing.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.widget.banner.custom.BannerItemBean;

import java.util.List;

class BannerListCallback extends HttpCallback<List<BannerItemBean>> {
    final MyCenterPresenter presenter;

    BannerListCallback(MyCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(List<BannerItemBean> data) {
        // The view may already be gone by the time the reply arrives, so the list is only passed
        // on while a view is attached.
        if (presenter.view != null) {
            presenter.view.showBanners(data);
        }
    }

    @Override
    protected void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onCancel() {

    }
}
