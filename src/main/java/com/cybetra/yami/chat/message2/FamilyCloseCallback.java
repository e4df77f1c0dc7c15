/*
 * Result of a family-related IM call in group chat. Error and success both show the same
 * chat_group_family_close tip, so the outcome never changes what the user sees.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;

import io.rong.imlib.RongIMClient;

class FamilyCloseCallback extends RongIMClient.ResultCallback<Boolean> {

  final GroupChatPresenter presenter;

  FamilyCloseCallback(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
    presenter.view.showTips(presenter.context.getResources().getString(R.string.chat_group_family_close));
  }

  @Override
  public void onSuccess(Boolean aBoolean) {
    presenter.view.showTips(presenter.context.getResources().getString(R.string.chat_group_family_close));
  }
}
