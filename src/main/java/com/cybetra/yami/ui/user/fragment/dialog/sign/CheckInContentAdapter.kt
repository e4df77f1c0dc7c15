package com.cybetra.yami.ui.user.fragment.dialog.sign

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.CheckInDataBean

/**
 * One day of the check-in calendar: its number and the coins it gives.
 */
class CheckInContentAdapter : BaseQuickAdapter<CheckInDataBean.SignInItem, BaseViewHolder>(R.layout.item_check_in_day) {
    override fun convert(helper: BaseViewHolder?, item: CheckInDataBean.SignInItem?) {
        helper?.setText(R.id.tv_day, "第${(helper.adapterPosition) + 1}天")
        helper?.setText(R.id.tv_bonus, "+${item?.bonusNum ?: 0}")
    }
}
