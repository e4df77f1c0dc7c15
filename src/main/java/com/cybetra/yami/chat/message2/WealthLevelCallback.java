/*
 * Runs after the wealth-level request of a group chat and works on the UserEntity that
 * RongImHelper returns. Nothing is updated or sent when that entity is null. A failure gets only
 * the base HttpCallback handling.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.bean.WalthLevelBean;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Refreshes the local UserEntity from the session and the fetched wealth level. Then it sends a
 * group message through GroupWelcomeSendCallback.
 */
class WealthLevelCallback extends HttpCallback<WalthLevelBean> {

    final GroupChatPresenter presenter;

    WealthLevelCallback(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(WalthLevelBean walthLevelBean) {
        UserEntity userEntity = RongImHelper.getUserEntity();
        if (userEntity == null) {
            return;
        }
        // Name, portrait, age and sex come from UserSession; only the wealth level and level icon
        // come from the response.
        userEntity.setName(UserSession.getNickName());
        userEntity.setPortrait(UserSession.getHeadUrl());
        userEntity.setAge(UserSession.getAge());
        userEntity.setSex(UserSession.getCustomerSex());
        userEntity.setWealthLevel(walthLevelBean.wealthLevel);
        userEntity.setLevelIcon(walthLevelBean.levelIcon);

        // Login with the updated entity comes before the message is built, and the send result
        // goes to GroupWelcomeSendCallback together with the same entity.
        RongImHelper.login(userEntity);
        // Uses presenter.groupId and presenter.groupInfo. FamilyInfoCallback sets groupInfo only
        // for a family with relation 2.
        Message message = RongImHelper.buildGroupMessage(Conversation.ConversationType.GROUP, presenter.groupId, presenter.groupInfo);

        RongImHelper.sendMessage(Conversation.ConversationType.GROUP,
                message, new GroupWelcomeSendCallback(this, userEntity));
    }

    @Override
    protected void onFailure(String msg, int code) {
        super.onFailure(msg, code);
    }
}
