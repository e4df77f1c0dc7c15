/*
 * Handles the user-info reply for a private chat item. The reply's blackStatus either stops the
 * flow with one of two toasts or lets the presenter go on to checkMatchStatus for the stored
 * position.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.quatatec.lib_component_common.util.ToastUtils;

class BlackListCheckSubscriber extends HttpCallback<ConversationUserInfo> {
    final PrivateChatPresenter presenter;

    final int position;

    BlackListCheckSubscriber(PrivateChatPresenter presenter, int position) {
        super();
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    protected void onSuccess(ConversationUserInfo data) {
        // A null body gives no toast and no follow-up call.
        if (data != null) {
            if (data.blackStatus == 1 || data.blackStatus == 3) {
                com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getString(R.string.you_black_out_someone));

            } else if (data.blackStatus == 2) {
                com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getString(R.string.someone_black_out_you));
            } else {
                // Any status other than 1, 2 or 3, including 0, reaches the match check.
                presenter.checkMatchStatus(position);
            }
        }
    }

    @Override
    protected void showError(String s) {
        // The error text goes to the base class first and is then shown as a toast.
        super.showError(s);
        ToastUtils.showToast(s);
    }
}
