/*
 * Groups a ranking view, which receives paged family lists and an add success for one position,
 * with an action to enter a family.
 */
package com.cybetra.yami.family.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.FamilyRankingBean

interface FamilyListView : BaseView {
    interface FamilyRankingView : BaseView {
        fun getFamilyListDataSuccess(page: Int, list: List<FamilyRankingBean>?)
        fun addFamilySuccess(position: Int)
    }

    interface FamilyRankingActions {
        fun enterFamily(position: Int, familyId: String?)
    }
}
