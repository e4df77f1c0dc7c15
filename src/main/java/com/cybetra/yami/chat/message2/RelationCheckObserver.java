/*
 * Checks the relation with the chat partner before a plugin action of the given callType goes
 * ahead. Without a mutual follow, it hides the plugin panel and shows a toast. For callType 4, it
 * also stops when the local media engine has a stream open, or when the partner's live or mic flag
 * is 1. Errors and completion are only logged.
 */
package com.cybetra.yami.chat.message2;

import android.util.Log;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.mediaEngine.MediaEngine;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.RelationBean;

class RelationCheckObserver extends HttpCallback<RelationBean> {
    final PrivateChatPresenter presenter;
    final int                  callType;

    RelationCheckObserver(PrivateChatPresenter presenter, int callType) {
        this.presenter = presenter;
        this.callType = callType;
    }

    @Override
    protected void onRequestSuccess(RelationBean relationBean) {
        // A null body does nothing and leaves the panel as it is.
        if (relationBean == null) {
            return;
        }
        // An attenFlag of 0 blocks every call type, not only 4.
        if (relationBean.attenFlag == 0) {
            ToastUtils.show("互相关注后，才可使用该功能");
            presenter.view.getInputComponent().hidePluginPanel();
            return;
        } else if (callType == 4 && MediaEngine.getInstance().getMediaInfo().isOpenStream()) {
            // In this case the panel stays open and only a toast is shown.
            ToastUtils.show("暂时无法通话，请先退出直播间或派对吧");
            return;
        }
        // Both flags lead to the same toast; liveFlag is checked first, so when both are 1 only
        // one toast appears.
        if (relationBean.liveFlag == 1 && callType == 4) {
            presenter.view.getInputComponent().hidePluginPanel();
            ToastUtils.show("对方正在直播间\\派对哦，给Ta留个言吧");
        } else if (relationBean.onMacFlag == 1 && callType == 4) {
            presenter.view.getInputComponent().hidePluginPanel();
            ToastUtils.show("对方正在直播间\\派对哦，给Ta留个言吧");
        }
    }

    @Override
    protected void onRequestComplete() {

        Log.e("adjfaioejijfa", "message :  _onCompleted");

    }

    @Override
    protected void onRequestError(String message) {
        Log.e("adjfaioejijfa", "message :" + message);

    }

    @Override
    public void onRequestStart() {
    }
}
