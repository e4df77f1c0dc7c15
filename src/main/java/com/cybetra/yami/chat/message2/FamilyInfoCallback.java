/*
 * Receives a group's family details for GroupChatPresenter and stores them on the presenter. It
 * then either shows a closed-family tip, or saves the group name and avatar, shows the family and
 * goes on to load group notices.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.family.bean.ChatGroup2Family;

class FamilyInfoCallback extends HttpCallback<ChatGroup2Family> {

    private final GroupChatPresenter presenter;

    FamilyInfoCallback(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ChatGroup2Family family) {
        super.onNext(family);
        // The family is stored before the check, so presenter.family is set even when the tip
        // branch returns.
        presenter.family = family;
        // Only relation 2 goes on. A null family, a null relation or any other value shows the
        // tip, and then groupInfo is not set and notices are not loaded.
        if (presenter.family == null || presenter.family.getRelation() == null || presenter.family.getRelation() != 2) {
            presenter.view.showTips(presenter.context.getResources().getString(R.string.chat_group_family_close));
            return;
        }
        presenter.groupInfo = new ChatGroupInfoEntity(presenter.groupId, family.getFamilyName(), family.getFamilyHeadUrl());
        RongImHelper.saveGroupInfo(new ChatGroupInfoEntity(presenter.groupId, family.getFamilyName(), family.getFamilyHeadUrl()));
        presenter.view.showFamilyInfo(family);
        presenter.loadGroupNotices();
    }
}
