/*
 * Shows the permission check result on the family view when a body arrives. A null body shows a
 * fixed error toast instead, and a failed request shows the server message as a toast.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.CheckFamilyPermissionBean

internal class PermissionCheckCallback(private val presenter: UserFamilyPresenter) : HttpCallback<CheckFamilyPermissionBean?>() {
    override fun onSuccess(bean: CheckFamilyPermissionBean?) {
        if (bean != null) {
            presenter.view?.showPermission(bean)
        } else {
            ToastUtils.showToast("请求失败，请稍后重试！")
        }
    }

    override fun onFailure(message: String, i: Int) {
        ToastUtils.showToast(message)
    }
}
