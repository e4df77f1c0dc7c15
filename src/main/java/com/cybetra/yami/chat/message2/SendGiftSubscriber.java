/*
 * Handles the server's answer to a gift request in a group chat. Only a body whose text contains
 * "true" posts a coin refresh event and sends the gift through the presenter; anything else shows
 * a send-gift error. Failures are routed by error type to a tip, a toast, the recharge page or a
 * real-person dialog.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.DialogUtils;

class SendGiftSubscriber extends HttpCallback<Object> {
    final GroupChatPresenter presenter;
    final MsgGiftEntity gift;

    SendGiftSubscriber(GroupChatPresenter presenter, MsgGiftEntity entity) {
        this.presenter = presenter;
        this.gift = entity;
    }

    @Override
    protected void onFailure(String message, int errorType) {
        super.onFailure(message, errorType);
        // The default branch sits in the middle, but Java still matches every listed case first,
        // so 3105 through 4008 reach their own branches and only unlisted codes show the server
        // message.
        switch (errorType) {
            case 2020:
                presenter.view.showTips(message);
                break;
            case 2064:
                ToastUtils.showToast(presenter.context.getResources().getString(R.string.msg_dis_enable_speak));
                break;
            default:
                com.quatatec.lib_component_common.util.ToastUtils.showToast(message);
                break;
            case 3105:
                DialogUtils.gotoRechargePage(presenter.context, presenter.pageName);
                break;
            case 4005:
                com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getString(R.string.you_black_out_someone));
                break;
            case 4006:
                com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getString(R.string.someone_black_out_you));
                break;
            case 4007:
                // The 4007 and 4008 branches open the same dialog and differ only in the last
                // argument, 1 or 0.
                DialogUtils.INSTANCE.showRealPersonDialog(presenter.context, 3, presenter.pageName,
                        presenter.context.getString(R.string.chat_up_need_accredited), 1);
                break;
            case 4008:
                DialogUtils.INSTANCE.showRealPersonDialog(presenter.context, 3, presenter.pageName,
                        presenter.context.getString(R.string.chat_up_need_accredited), 0);
                break;
        }
    }

    @Override
    protected void onSuccess(Object buyMember) {
        // The check is textual: a Boolean true or a string such as "{ok:true}" passes, while null,
        // false, or a string without "true" fails.
        if (buyMember == null || !buyMember.toString().contains("true")) {
            com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getString(R.string.send_gift_error));
            return;
        }
        // The coin refresh is posted before the gift message is sent.
        EventBusUtils.postEventWithObject("REFRESH_MY_COIN", "");
        presenter.sendGift(this.gift);
    }

}
