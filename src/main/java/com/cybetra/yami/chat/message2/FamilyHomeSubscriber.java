/*
 * Forwards the family home data fetched by loadFamilyHome straight to the view's
 * onFamilyInfoLoaded; failures fall through to HttpCallback's own handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;

class FamilyHomeSubscriber extends HttpCallback<UserFamilyHomeBean> {


    final ConversationListPresenter presenter;
    FamilyHomeSubscriber(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    @Override
    public void onNext(UserFamilyHomeBean userFamilyHomeBean) {
        this.presenter.view.onFamilyInfoLoaded(userFamilyHomeBean);
    }

    @Override 
    protected void onFailure(String str) {
        super.onFailure(str);
    }
}
