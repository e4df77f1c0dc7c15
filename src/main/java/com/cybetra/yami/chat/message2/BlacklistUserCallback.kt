/*
 * Handles the server reply to a blacklist removal. On success it removes the same customer id from
 * the RongIM blacklist and leaves the view update to RongBlacklistCallback, which reads position
 * and user from this object. On failure it only shows the server message.
 */
package com.cybetra.yami.chat.message2

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.ui.msg.bean.BlackUserBean
import kotlin.jvm.internal.Ref

internal class BlacklistUserCallback(
    val presenter: BlackListPresenter,
    val customerRef: Ref.ObjectRef<String>,
    val position: Int,
    val user: BlackUserBean?
) : HttpCallback<Any>() {
    override fun onStart() {}
    override fun onSuccess(bean: Any) {
        RongImHelper.removeFromBlacklist(customerRef.element, RongBlacklistCallback(this))
    }

    override fun onFailure(message: String, code: Int) {
        ToastUtils.showToast(message)
    }

}
