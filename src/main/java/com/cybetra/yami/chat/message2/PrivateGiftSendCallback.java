/*
 * Handles the server's reply to a private-chat gift request. A reply whose text contains "true"
 * makes the presenter send the gift as a chat message and closes the dialog. Any other reply shows
 * an error toast chosen by type. Request errors are mapped to dialogs, the recharge page or
 * toasts, depending on the code.
 */
package com.cybetra.yami.chat.message2;

import androidx.appcompat.app.AlertDialog;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.DialogUtils;

/**
 * 私聊送礼/回礼请求回调："1"为送礼，"2"为回礼
 */
class PrivateGiftSendCallback extends HttpCallback<Object> {
    final MsgGiftEntity gift;

    final AlertDialog dialog;

    final String type;
    final PrivateChatPresenter presenter;

    PrivateGiftSendCallback(PrivateChatPresenter presenter, String type, MsgGiftEntity msgGiftEntity, AlertDialog alertDialog) {
        this.presenter = presenter;
        this.type = type;
        this.gift = msgGiftEntity;
        this.dialog = alertDialog;
    }

    @Override
    protected void onRequestSuccess(Object obj) {
        // The test is on obj.toString(), so a reply whose text is "true" or "{ok=true}" passes. A
        // null reply takes the error branch.
        if (obj != null && obj.toString().contains("true")) {
            if ("1".equals(type)) {
                // Only type "1" posts the coin-refresh event before sending. Type "2" sends
                // without it. Any other type sends nothing and leaves the dialog open.
                EventBusUtils.postEventWithObject("REFRESH_MY_COIN", "");
                presenter.sendGiftMessage(this.gift);
            } else if ("2".equals(type)) {
                presenter.sendGiftMessage(this.gift);
            }
            // The dialog is closed only after a successful reply, so on any failure it stays open.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } else if ("1".equals(type)) {
            ToastUtils.showToast(presenter.context.getString(R.string.send_gift_error));
        } else {
            ToastUtils.showToast(presenter.context.getString(R.string.return_send_error));
        }
    }

    @Override
    protected void onRequestError(String str, int i) {
        // The base handler runs first for every code. Each branch below adds the reaction specific
        // to this screen.
        super.onRequestError(str, i);
        if (i == 2020) {
            presenter.view.showTipDialog(str);
        } else if (i == 3105) {
            DialogUtils.gotoRechargePage(presenter.context, presenter.pageName);
        } else if (i == 4008) {
            // Codes 4008 and 4007 open the same real-person dialog and differ only in the last
            // argument, 0 versus 1.
            DialogUtils.INSTANCE.showRealPersonDialog(presenter.context, 3, presenter.pageName, presenter.context.getString(R.string.chat_up_need_accredited), 0);
        } else if (i == 4007) {
            DialogUtils.INSTANCE.showRealPersonDialog(presenter.context, 3, presenter.pageName, presenter.context.getString(R.string.chat_up_need_accredited), 1);
        } else if (i == 4005) {
            ToastUtils.showToast(presenter.context.getString(R.string.you_black_out_someone));
        } else if (i == 4006) {
            ToastUtils.showToast(presenter.context.getString(R.string.someone_black_out_you));
        } else {
            ToastUtils.showToast(str);
        }
    }
}
