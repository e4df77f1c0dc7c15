/*
 * Handles the server reply to sending a gift during a call. A reply whose text contains "true"
 * counts as success: a coin refresh event is posted and the gift animation plays. Any other reply
 * shows an error toast. Failures are routed by server code to blacklist toasts, real-person
 * dialogs, a dialog check or the recharge page.
 */
package com.cybetra.yami.chat.message2

import com.quatatec.lib_component_common.util.ToastUtils
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.quatatec.lib_component_common.util.EventBusUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.DialogUtils

internal class SendGiftCallback(private val outer: VideoCallPresenter, private val gift: MsgGiftEntity) :
    HttpCallback<Any?>() {
    override fun onSuccess(bean: Any?) {
        super.onSuccess(bean)
        // A null body, or one whose string form lacks "true", such as a body printing false, is
        // treated as a failed send.
        if (bean != null && bean.toString().contains("true")) {
            //刷新我的金币
            EventBusUtils.postEventWithObject("REFRESH_MY_COIN", "")
            outer.showGiftAnimation(gift)
        } else {
            ToastUtils.showToast(outer.mContext.getString(R.string.send_gift_error))
        }
    }

    override fun onFailure(message: String, code: Int) {
        super.onFailure(message, code)
        when (code) {
            4005 -> ToastUtils.showToast(outer.mContext.getString(R.string.you_black_out_someone))
            4006 -> ToastUtils.showToast(outer.mContext.getString(R.string.someone_black_out_you))
            // Codes 4007 and 4008 open the same real-person dialog and differ only in the last
            // argument, 1 versus 0.
            4007 -> DialogUtils.showRealPersonDialog(
                outer.mContext,
                3,
                outer.callingPage,
                outer.mContext.getString(R.string.chat_up_need_accredited),
                1
            )

            4008 -> DialogUtils.showRealPersonDialog(
                outer.mContext,
                3,
                outer.callingPage,
                outer.mContext.getString(R.string.chat_up_need_accredited),
                0
            )

            // Code 2020 hands the server message to the presenter instead of showing a toast.
            2020 -> outer.checkDialogIsShow(message)
            3105 ->
                //充值弹窗
                DialogUtils.gotoRechargePage(outer.mContext, outer.callingPage)

            else -> ToastUtils.showToast(message)
        }
    }
}
