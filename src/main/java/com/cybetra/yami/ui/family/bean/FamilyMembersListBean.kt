/*
 * Holds one family member's profile data; strings start empty, numbers at zero, and the level
 * icons and daily prestige are read-only.
 */
package com.cybetra.yami.ui.family.bean

import com.cybetra.yami.common.base.BaseBean

class FamilyMembersListBean: BaseBean() {
    var customerId: String? = ""
    var nickName: String? = ""
    var headUrl: String? = ""
    val wealthLevelIcon: String? = ""
    val charmLevelIcon: String? = ""
    val dayPrestige: String? = ""  //每日威望值
    var identity = 0
    var customerSex = 0
    var age = 0
}
