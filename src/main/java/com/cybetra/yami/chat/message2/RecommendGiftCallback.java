/*
 * Turns the server's recommended gift into an MsgGiftEntity and opens the return-gift dialog with
 * the presenter's giftListener. A null gift or a failed request shows a toast instead.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftBean;

class RecommendGiftCallback extends HttpCallback<ChatGiftBean> {

    final PrivateChatPresenter presenter;

    RecommendGiftCallback(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ChatGiftBean bean) {
        if (bean != null) {
            // The gift price fills two slots, with a count of 1 between them. The other fixed
            // values, 2, 0 and three empty strings, are passed as they are.
            MsgGiftEntity entity = new MsgGiftEntity(2, bean.getGiftBaseId(), bean.getGiftName(),
                    bean.getStaticIcon(), bean.getAnimateUrl(), bean.getGiftPrice(), 1,
                    bean.getGiftPrice(), 0, "", "", "", bean.getAnimateFlag());
            DialogUtils.showReturnSendGiftDialog(presenter.view.getChatContainer().getContext(), entity, presenter.giftListener);
        } else {
            com.quatatec.lib_component_common.util.ToastUtils.showToast("暂无推荐礼物，请稍后再试！");
        }
    }

    @Override
    protected void onFailure(String msg, int code) {
        super.onFailure(msg, code);
        com.quatatec.lib_component_common.util.ToastUtils.showToast(msg);
    }
}
