/*
 * Opens PrivateChatPresenter's gift dialog for one gift with the fetched list of strings. On
 * failure the dialog still opens, with a null list, so showGiftDialog must accept null.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.cybetra.yami.common.http.HttpCallback;

import java.util.List;

class GiftListCallback extends HttpCallback<List<String>> {

    final MsgGiftEntity gift;
    final PrivateChatPresenter presenter;

    GiftListCallback(PrivateChatPresenter presenter, MsgGiftEntity gift) {
        this.presenter = presenter;
        this.gift = gift;
    }

    @Override
    public void onNext(List<String> list) {
        presenter.showGiftDialog(list, gift);
    }

    @Override
    protected void onFailure(String msg, int code) {
        super.onFailure(msg, code);
        presenter.showGiftDialog(null, gift);
    }
}
