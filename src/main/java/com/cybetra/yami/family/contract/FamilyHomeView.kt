/*
 * Callbacks for a family home screen that receive an integer status, plus nullable permission and
 * home data beans.
 */
package com.cybetra.yami.family.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.CheckFamilyPermissionBean
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean

interface FamilyHomeView : BaseView {
    fun showFamilyStatus(status: Int)
    fun showPermission(bean: CheckFamilyPermissionBean?)
    fun showUserFamilyHome(bean: UserFamilyHomeBean?)
}
