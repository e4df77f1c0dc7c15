/*
 * Shows only the first chat-room info entry returned for loadSquareInfo; a null or empty list
 * leaves the view unchanged, and failures fall through to HttpCallback's own handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean;

import java.util.List;

class SqueraInfoSubscriber extends HttpCallback<List<ChatSqueraInfoBean>> {


    final ConversationListPresenter presenter;
    SqueraInfoSubscriber(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    @Override
    public void onNext(List<ChatSqueraInfoBean> list) {
        if (list != null && list.size() > 0) {
            this.presenter.view.showChatRoomInfo(list.get(0));
        }
    }

    @Override 
    protected void onFailure(String str) {
        super.onFailure(str);
    }
}
