/*
 * Handles refreshed user info after an unblock request. The view receives the new info first. Then
 * blackStatus decides between reporting the stored userId to the presenter and showing a fixed
 * toast.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.quatatec.lib_component_common.util.ToastUtils;

class UnblockUserSubscriber extends HttpCallback<ConversationUserInfo> {
    final PrivateChatPresenter presenter;

    final String userId;

    UnblockUserSubscriber(PrivateChatPresenter presenter, String userId) {
        super();
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onNext(ConversationUserInfo baseResponse) {
        super.onNext(baseResponse);
        presenter.view.onUserInfoLoaded(baseResponse);
        // Statuses 1 and 3 go to reportStatus. Any other value, including 2, only shows the toast.
        if (baseResponse.blackStatus == 1 || baseResponse.blackStatus == 3) {
            presenter.reportStatus(userId);
        } else {

            ToastUtils.showToast("对方已不再黑名单中");
        }
    }

    @Override
    protected void onFailure(String errorMsg, int errorCode) {
        // Failures are handled entirely by the base class.
        super.onFailure(errorMsg, errorCode);
    }
}
