/*
 * Handles the HTTP reply to a video call request. Status 0 with an order number starts the video
 * call on the view. Status 4 shows the busy notice and reports a remote-busy result through the
 * presenter. Any other status, a null reply or a missing view shows the generic failure toast when
 * an activity exists. Exceptions in the success path are logged and not rethrown.
 */
package com.cybetra.yami.chat.message2;

import android.text.TextUtils;

import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.quatatec.lib_component_common.util.ToastUtils;

class VideoCallRequestHandler extends HttpCallback<MakePhoneCallBean> {
    final PrivateChatPresenter presenter;

    VideoCallRequestHandler(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(MakePhoneCallBean makePhoneCallBean) {
        try {
            // Checked first so that the status checks below never read a null reply.
            if (makePhoneCallBean == null || presenter.view == null) {
                if (presenter.activity != null) {
                    ToastUtils.showToast(presenter.activity.getString(R.string.call_video_fail));
                }
            } else if (makePhoneCallBean.getStatus() == 0 && !TextUtils.isEmpty(makePhoneCallBean.getOrderNumber())) {
                presenter.view.startVideoCall(makePhoneCallBean);
            } else if (makePhoneCallBean.getStatus() == 4) {
                // The other side is busy on another call
                if (presenter.activity != null) {
                    ToastUtils.showToast(presenter.activity.getString(R.string.other_on_line));
                }
                // Sent even when the activity is null, because only the toast depends on the
                // activity.
                presenter.sendVideoCallResult(MsgVideoCallEntity.CallDisconnectedReason.REMOTE_BUSY_LINE.getValue());
            } else if (presenter.activity != null) {
                ToastUtils.showToast(presenter.activity.getString(R.string.call_video_fail));
            }
        } catch (Exception e) {
            LogUtils.error("fu_fu", e.getMessage());
        }
    }

    @Override
    protected void onFailure(String str) {
        super.onFailure(str);
        // The server's failure text is shown after the base class has handled it.
        ToastUtils.showToast(str);
    }
}
