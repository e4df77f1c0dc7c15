/*
 * Handles the result of a chat-up request started from HomePresenter. A success passes the
 * payload, which may be null, straight to the view. A failure is turned into user feedback chosen
 * by the error code: a real-person dialog, a toast, a one-button alert or the recharge page.
 */
package com.cybetra.yami.chat.presenter

import android.app.Activity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.ui.home.bean.ChatUpBean

class ChatUpCallback(private val presenter: HomePresenter, private val customerId: String?): HttpCallback<ChatUpBean>(){

    override fun onSuccess(bean: ChatUpBean?) {
        super.onSuccess(bean)
        presenter.view?.showChatUpInfo(bean)
    }

    override fun onFailure(message: String?, errorCode: Int) {
        super.onFailure(message, errorCode)
        val context = presenter.mContext
        // Nothing is shown, not even the fallback toast, unless the presenter's context is an
        // Activity that is neither destroyed nor finishing, because a dialog needs a live window.
        if (context == null || !(context is Activity) || context.isDestroyed ||
            presenter.mContext == null || !(presenter.mContext is Activity) || (presenter.mContext as Activity).isFinishing) return
        // 4007 and 4008 open the same real-person dialog with the same text and differ only in the
        // last argument (1 or 0). A null customerId is passed through to that dialog, but becomes
        // "" for the recharge page.
        when (errorCode) {
            4007 -> DialogUtils.showRealPersonDialog(
                context,
                2,
                customerId,
                context.getString(R.string.chat_up_need_accredited),
                1
            )
            4008 -> DialogUtils.showRealPersonDialog(
                context,
                2,
                customerId,
                context.getString(R.string.chat_up_need_accredited),
                0
            )
            4005 -> ToastUtils.showToast(context.getString(R.string.you_black_out_someone))
            4006 -> ToastUtils.showToast(context.getString(R.string.someone_black_out_you))
            // The one-button alert shows the server's message, or an empty body when the message
            // is null.
            2020 -> DialogUtils.alertMsgBtnOneDialog(
                context,
                "提示",
                message ?: "",
                context.getString(R.string.i_known),
                null
            )
            3105 ->
                DialogUtils.gotoRechargePage(context, customerId ?: "")
            else -> ToastUtils.showToast(message)
        }
    }

}
