/*
 * Returns a fetched blacklist page to the view under the requested page index. A failure is
 * reported through the same success method with a null list, so the view has to treat null as a
 * failed load.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.BlackUserBean

internal class BlackUsersCallback(
    private val presenter: BlackListPresenter,
    private val pageIndex: Int
) : HttpCallback<List<BlackUserBean>>() {
    override fun onStart() {

    }

    override fun onSuccess(respone: List<BlackUserBean>) {
        presenter.view.queryBlackListSuccess(pageIndex, respone)
    }

    override fun onFailure(message: String, code: Int) {
        presenter.view.queryBlackListSuccess(pageIndex, null)
    }
}
