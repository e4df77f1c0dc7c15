/*
 * Handles user info for a private chat in two modes, chosen by position. With -1 it caches the
 * target customer as a UserEntity unless that customer is the logged-in user. It also refreshes
 * the chat adapter when the cached portrait differs from the new head URL, and passes the data to
 * the view. For any other position it checks blackStatus before a gift is sent.
 */
package com.cybetra.yami.chat.message2;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;

class UserInfoSubscriber extends HttpCallback<ConversationUserInfo> {
  final PrivateChatPresenter presenter;
  final int position;
  final MsgGiftEntity gift;

  UserInfoSubscriber(PrivateChatPresenter this$0, int position, MsgGiftEntity gift) {
    this.presenter = this$0;
    this.position = position;
    this.gift = gift;
  }

  @Override
  protected void _onNext(ConversationUserInfo data) {
    int position = this.position;
    if (position == -1) {
      if (data != null && data.targetCustomer != null) {
          // The entity is read before the save below, so the portrait comparison is made against
          // the previously cached value.
          UserEntity entity = RongImHelper.findUserEntity(this.presenter.targetId);
          if (!ObjectsCompat.equals(data.targetCustomer.customerId, UserSession.getCustomerId())) {
          RongImHelper.saveUserEntity(new UserEntity(data.targetCustomer.customerId + "", data.targetCustomer.nickName, "", data.targetCustomer.headUrl, "", 0, 0));
        }
        if (entity != null && !ObjectsCompat.equals(entity.getPortrait(), data.targetCustomer.headUrl)) {
          RecyclerView.Adapter adapter = this.presenter.view.getChatAdapter();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
      }
      this.presenter.view.onUserInfoLoaded(data);
    }
    else {
      if (data != null) {
        int i = data.blackStatus;
        // blackStatus 1 or 3 and blackStatus 2 each show a toast and stop. Example: 0 falls
        // through to sendGiftByChoice, while 3 shows the you_black_out_someone string.
        if (i != 1 && i != 3) {
          if (i == 2) {
            ToastUtils.showToast(this.presenter.context.getString(R.string.someone_black_out_you));
          }
          else {
              this.presenter.sendGiftByChoice(this.position, null, this.gift);
          }
        }
        else {
          ToastUtils.showToast(this.presenter.context.getString(R.string.you_black_out_someone));
        }
      }
      else {
          // With no data there is nothing to check, so the gift is sent anyway.
          this.presenter.sendGiftByChoice(this.position, null, this.gift);
      }
    }
  }
}
