/*
 * Loads the user's blacklist page by page and removes users from it. Each request goes through
 * subscribe with its own callback object. BlackUsersCallback hands a page back to the view.
 * BlacklistUserCallback, after the server succeeds, also removes the user from the RongIM
 * blacklist, and only then is the view told.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.msg.bean.BlackUserBean
import com.cybetra.yami.chat.contract.BlackUserContract
import kotlin.jvm.internal.Ref

class BlackListPresenter : BasePresenter<BlackUserContract.View>(),
    BlackUserContract.BlackUserCallback {
    override fun queryBlackList(pageIndex: Int) {
        val params: MutableMap<String, Any?> = HashMap()
        params["pageIndex"] = pageIndex.toString() + ""
        // Pages hold a fixed 20 entries, and both paging values are sent as strings.
        params["pageSize"] = 20.toString() + ""
        subscribe(
            ApiClient.api().getBlackList(ApiClient.createObjectJsonBody(params)), BlackUsersCallback(this, pageIndex)
        )
    }

    override fun removeFromBlackList(position: Int, user: BlackUserBean?) {
        val params: MutableMap<String, String?> = HashMap()
        val customerRef = Ref.ObjectRef<String>()
        // A null user or customer id sends an empty target id instead of failing. The same holder
        // goes to the callback, so the RongIM removal uses exactly this id.
        customerRef.element = if (user?.customerId == null) "" else user.customerId
        params["targetCustomerId"] = customerRef.element
        params["status"] = "2"
        subscribe(
            ApiClient.api().setBlackStatus(ApiClient.createStringJsonBody(params)),
            BlacklistUserCallback(this, customerRef, position, user)
        )
    }
}
