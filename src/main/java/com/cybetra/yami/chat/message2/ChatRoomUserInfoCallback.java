/*
 * Passes the user profile fetched by the presenter's fetchCustomerInfo to the chat room view
 * through showUserInfo; errors get only the base HttpCallback handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.UserInfoBean;

class ChatRoomUserInfoCallback extends HttpCallback<UserInfoBean> {
    final ChatSquarePresenter presenter;

    ChatRoomUserInfoCallback(ChatSquarePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserInfoBean userInfoBean) {
        super.onNext(userInfoBean);
        presenter.view.showUserInfo(userInfoBean);
    }

    @Override
    protected void onError(String str, int i) {
        super.onError(str, i);
    }
}
