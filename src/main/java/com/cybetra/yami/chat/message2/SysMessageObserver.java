/*
 * Delivers a page of system messages to the chat list view and advances the presenter's page
 * counter. Start, completion and error callbacks do nothing, and a failure gives the view an empty
 * list.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.SysMessage;

import java.util.ArrayList;
import java.util.List;

class SysMessageObserver extends HttpCallback<List<SysMessage>> {
    final ChatListPresenter presenter;
    final boolean           isRefresh;

    SysMessageObserver(ChatListPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onRequestComplete() {
    }

    @Override
    protected void onRequestError(String message) {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    protected void onRequestSuccess(List<SysMessage> sysMessages) {
        // The page index moves only when the page had items, so an empty or null result keeps the
        // next request on the same page.
        if (sysMessages != null && sysMessages.size() > 0) {
            presenter.pageIndex++;
        }
        // The list goes to the view as received, even when it is null or empty, together with the
        // unchanged isRefresh flag.
        presenter.view.onSysMessagesLoaded(isRefresh, sysMessages);
    }

    @Override
    protected void onRequestFailure(String message, int code) {
        // To the view a failure looks like an empty page, and pageIndex is left unchanged.
        presenter.view.onSysMessagesLoaded(isRefresh, new ArrayList<>());
    }
}
