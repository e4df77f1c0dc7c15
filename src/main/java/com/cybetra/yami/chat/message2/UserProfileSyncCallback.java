/*
 * When wealth level data arrives, refreshes the current IM user entity with profile fields from
 * UserSession and level fields from the reply, then logs it in again. It then sends a message
 * built by ChatRoomManager, whose success PrivateMessageSendCallback handles.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.chat.message.ChatRoomManager;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.bean.WalthLevelBean;

import io.rong.imlib.model.Message;

class UserProfileSyncCallback extends HttpCallback<WalthLevelBean> {
  final ChatSquarePresenter host;

  UserProfileSyncCallback(ChatSquarePresenter host) {
    this.host = host;
  }

  @Override
  public void onNext(WalthLevelBean walthLevelBean) {
    UserEntity user = RongImHelper.getUserEntity();
    // Without a current user entity, nothing is updated or sent.
    if (user == null) return;
    user.setName(UserSession.getNickName());
    user.setPortrait(UserSession.getHeadUrl());
    user.setAge(UserSession.getAge());
    user.setSex(UserSession.getCustomerSex());
    user.setWealthLevel(walthLevelBean.wealthLevel);
    user.setLevelIcon(walthLevelBean.levelIcon);
    // login runs before the message is created, so the send follows the entity update.
    RongImHelper.login(user);
    Message message = ChatRoomManager.getInstance().createCurrentMessage();
    ChatRoomManager.getInstance().sendMessage(message, new PrivateMessageSendCallback(this));
  }

  @Override
  protected void onFailure(String message, int code) {
    super.onFailure(message, code);
  }
}
