/*
 * Keeps the base success handling and reports failures only as a toast of the server message;
 * FamilyInfoPresenter uses it for name updates.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class ToastOnlyCallback internal constructor() : HttpCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
    }

    override fun onFailure(message: String, code: Int) {
        ToastUtils.showToast(message)
    }
}
