/*
 * Callbacks through which a presenter delivers paged apply entries and the result or update for
 * one list position.
 */
package com.cybetra.yami.family.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.ApplyInfoBean

interface FamilyApplyView : BaseView {
    fun showApplyList(page: Int, list: List<ApplyInfoBean>)
    fun onApplyResult(position: Int, type: String?, bean: ApplyInfoBean)
    fun onApplyUpdated(position: Int, type: String?, bean: ApplyInfoBean)
}
