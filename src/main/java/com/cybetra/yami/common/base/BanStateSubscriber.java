/*
 * Handles the reply to a ban-state request that BasePresenter.checkBanState starts. When the reply
 * has a banState of 1 and a tips entity was given, it shows a one-button alert in the presenter's
 * context with the entity's title and text, and the button calls UserSession.exitAccount.
 */
package com.cybetra.yami.common.base;

import com.garrolia.pick.im.model.privatechat.BanLoginOutEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.home.bean.BanStateBean;

class BanStateSubscriber extends HttpCallback<BanStateBean> {

    final BasePresenter presenter;
    final BanLoginOutEntity entity;

    BanStateSubscriber(BasePresenter presenter, BanLoginOutEntity entity) {
        super();
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override
    protected void _onNext(BanStateBean banStateBean) {
        // A null body or any other banState does nothing. A null entity also shows no dialog, so
        // the account is only exited through the dialog's button.
        if (banStateBean != null && banStateBean.banState == 1) {
            if (this.entity != null) {
                DialogUtils.INSTANCE.alertMsgBtnOneDialog(presenter.context, entity.getTipsTitle(), entity.getTipsContent(),
                        presenter.context.getString(R.string.i_known), false, () -> UserSession.exitAccount(presenter.context));
            }
        }

    }

    @Override
    public void onComplete() {

    }
}
