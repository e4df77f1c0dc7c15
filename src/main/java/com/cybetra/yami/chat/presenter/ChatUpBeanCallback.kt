/*
 * Handles the reply to a chat-up request made through a DefenderPresenter. A success hands the
 * ChatUpBean to the view. A failure is turned into a dialog, a recharge page or a toast, chosen by
 * the error code.
 */
package com.cybetra.yami.chat.presenter

import android.app.Activity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.ui.home.bean.ChatUpBean

class ChatUpBeanCallback(private val presenter: DefenderPresenter,private val customerId: String) : HttpCallback<ChatUpBean>() {

    override fun onSuccess(data: ChatUpBean?) {
        super.onSuccess(data)
        presenter.view?.showChatUp(data)
    }

    override fun onFailure(msg: String?, errorCode: Int) {
        super.onFailure(msg, errorCode)
        val context = presenter.context
        // Nothing is shown unless the presenter's context is an Activity that is neither destroyed
        // nor finishing, because dialogs and page starts need a live Activity.
        if (context !is Activity || context.isDestroyed || context.isFinishing) {
            return
        }

        when (errorCode) {
            // A null message becomes an empty string, so the dialog still opens.
            2020 -> DialogUtils.alertMsgBtnOneDialog(context, "提示", msg
                    ?: "", context.getString(R.string.i_known), null)
            3105 -> DialogUtils.gotoRechargePage(context, customerId)
            4005 -> ToastUtils.show(context.getString(R.string.you_black_out_someone))
            4006 -> ToastUtils.show(context.getString(R.string.someone_black_out_you))
            // 4007 and 4008 open the same dialog and differ only in the last argument, 1 or 0.
            4007 -> DialogUtils.showRealPersonDialog(context, 2, customerId, context.getString(R.string.chat_up_need_accredited), 1)
            4008 -> DialogUtils.showRealPersonDialog(context, 2, customerId, context.getString(R.string.chat_up_need_accredited), 0)
            else -> ToastUtils.show(msg)
        }
    }

}
