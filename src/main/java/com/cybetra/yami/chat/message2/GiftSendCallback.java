/*
 * Handles the server reply to a gift purchase in the chat square. A reply whose text contains true
 * posts a coin refresh event and then calls sendGiftMessage. Anything else, including null, shows
 * a gift error toast. Failures are mapped by code to a toast, a title change, the recharge page or
 * a real person dialog.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.DialogUtils;

class GiftSendCallback extends HttpCallback<Object> {

  final ChatSquarePresenter presenter;
  final MsgGiftEntity gift;

  GiftSendCallback(ChatSquarePresenter presenter, MsgGiftEntity gift) {
    this.presenter = presenter;
    this.gift = gift;
  }

  @Override
  protected void onSuccess(Object result) {
    // The check is on toString, so a result printing as {success=true} passes and one printing
    // false fails.
    if (null != result && result.toString().contains("true")) {
      EventBusUtils.postEventWithObject("REFRESH_MY_COIN", "");
      presenter.sendGiftMessage(gift);
    } else {
      com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getString(R.string.send_gift_error));
    }
  }

  @Override
  protected void onFailure(String message, int code) {
    super.onFailure(message, code);
    // Codes 4007 and 4008 open the same dialog and differ only in its last argument, 1 or 0. Code
    // 2020 puts the server message in the title, and any code not listed toasts the server
    // message.
    switch (code) {
      case 2064://禁言中
        com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getResources().getString(R.string.msg_dis_enable_speak));
        break;
      case 2020:
        presenter.view.setTitle(message);
        break;
      case 4006:
        ToastUtils.showToast(presenter.context.getString(R.string.someone_black_out_you));
        break;
      case 4005:
        ToastUtils.showToast(presenter.context.getString(R.string.you_black_out_someone));
        break;
      case 3105:
        DialogUtils.gotoRechargePage(presenter.context, presenter.pageName);
        break;
      case 4007:
        DialogUtils.INSTANCE.showRealPersonDialog(presenter.context, 3, presenter.pageName, presenter.context.getString(R.string.chat_up_need_accredited), 1);
        break;
      case 4008:
        DialogUtils.INSTANCE.showRealPersonDialog(presenter.context, 3, presenter.pageName, presenter.context.getString(R.string.chat_up_need_accredited), 0);
        break;
      default:
        com.quatatec.lib_component_common.util.ToastUtils.showToast(message);
        break;
    }
  }
}
