/*
 * Handles the response to a privacy-level switch. The view is updated for the stored position only
 * when the response's string form is exactly "true".
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback

class DefenderSwitchCallback(
    private val presenter: CustomerPresenter,
    private val position: Int
) : HttpCallback<Any?>() {

    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        // Any other value, including a null body, leaves the view unchanged.
        if (t?.toString() == "true") {
            presenter.view?.showPrivacyLevel(position)
        }
    }

    override fun onFailure(errorMsg: String?) {
        super.onFailure(errorMsg)
    }
}
