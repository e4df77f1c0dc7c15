/*
 * Last step of the blacklist chain: after the IM client removes the private conversation, it
 * reports the outcome to the view, reached through the operation and check callbacks.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.EventBusUtils;

import io.rong.imlib.RongIMClient;

class BlacklistAddCallback extends io.rong.imlib.RongIMClient.ResultCallback<Boolean> {
  final BlacklistOperationCallback callback;

  BlacklistAddCallback(BlacklistOperationCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onError(RongIMClient.ErrorCode e) {
    callback.presenter.presenter.view.showBlacklistAddFailed();
  }

  @Override
  public void onSuccess(Boolean aBoolean) {
    callback.presenter.presenter.view.showBlacklistAddSuccess();
    // Posts ADD_TO_BLACK_LIST_SUCCESS with the session id kept by BlacklistCheckCallback. The
    // Boolean result is not inspected, so any onSuccess counts as success.
    EventBusUtils.postEventWithObject("ADD_TO_BLACK_LIST_SUCCESS", callback.presenter.sessionId);
  }
}
