/*
 * Receives the group permission result for a tapped message and shows the operation popup next to
 * the tapped view. The context, message, target user, nickname and MsgClickListener are kept in
 * fields so that GiftMenuActionHandler can read them once an option is chosen.
 */
package com.cybetra.yami.chat.message2;

import android.content.Context;
import android.view.View;

import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatGroupPermissionBean;
import com.cybetra.yami.ui.msg.widget.ChatGroupOperaPopup;

class GroupPermissionObserver extends HttpCallback<ChatGroupPermissionBean> {
    final MsgClickListener presenter;
    final Context          context;
    final MessageEntity    entity;
    final String           targetUserId;
    final String           nickname;
    final View             anchorView;

    GroupPermissionObserver(MsgClickListener presenter, Context context, MessageEntity entity, String
            targetUserId, String nickname, View anchorView) {
        this.presenter = presenter;
        this.context = context;
        this.entity = entity;
        this.targetUserId = targetUserId;
        this.nickname = nickname;
        this.anchorView = anchorView;
    }

    @Override
    protected void onRequestError(String s) {
        // Errors get only the base handling, so no popup appears when the permission request
        // fails.
        super.onRequestError(s);
    }

    @Override
    public void onNext(ChatGroupPermissionBean bean) {
        // A fresh popup is built from each fetched result, and this observer is passed to the
        // handler as its source of state.
        new ChatGroupOperaPopup(context, bean, new GiftMenuActionHandler(this)).showNearAnchor(anchorView);
    }
}
