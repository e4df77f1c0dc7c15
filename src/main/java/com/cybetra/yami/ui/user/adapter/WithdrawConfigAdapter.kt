/*
 * Lays out withdraw options in a grid. Each cell shows the price in 元, the red diamonds required,
 * and a one-time badge when once is 1. The cell at selectedPosition gets highlight colours and
 * background. Negative margins pull each cell into its neighbours, with row and column worked out
 * from spanCount.
 */
package com.cybetra.yami.ui.user.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean

class WithdrawConfigAdapter :
    BaseQuickAdapter<WithdrawConfigBean, BaseViewHolder>(R.layout.item_withdraw_config) {

    /**
     * Only read during binding, so changing it needs a rebind to repaint the cells. The default of
     * 0 highlights the first cell.
     */
    var selectedPosition = 0
    /**
     * Must equal the grid's column count, or the margins land on the wrong cells.
     */
    var spanCount = 3

    override fun convert(helper: BaseViewHolder?, item: WithdrawConfigBean?) {
        helper?.setVisible(
            R.id.iv_label,
            item != null && item.once == 1
        ) // 如果是once:1,显示一次兑换

        helper?.setText(
            R.id.tv_price,
            (item?.amount ?: "").toString() + "元"
        ) // 兑换金额

        helper?.setText(
            R.id.tv_des,
            "需要" + (item?.diamonds ?: "").toString() + "红钻"
        ) // 所需红钻数量

        if (selectedPosition == helper?.adapterPosition) { // 如果该Item已被选中状态
            helper?.setTextColor(R.id.tv_price, mContext.resources.getColor(R.color.color_FE635B))
            helper?.setTextColor(R.id.tv_des, mContext.resources.getColor(R.color.color_FE635B))
            helper?.setBackgroundRes(R.id.iv_item_contain, R.drawable.bg_exchange_config_select)
        } else {
            helper?.setTextColor(R.id.tv_price, mContext.resources.getColor(R.color.color_232323))
            helper?.setTextColor(R.id.tv_des, mContext.resources.getColor(R.color.color_A3A3A3))
            helper?.setBackgroundRes(R.id.iv_item_contain, R.drawable.bg_exchange_config_normal)
        }

        helper?.itemView
            ?.layoutParams
            ?.let {

                val params = it as ViewGroup.MarginLayoutParams
                // With spanCount 3, position 4 is in row 1 and column 1, so it gets -5dp on top
                // and -4dp on the left. Position 0 gets neither.
                if (helper.adapterPosition >= spanCount) {
                    params.topMargin = DensityUtils.dp2px(5) * -1
                } else {
                    params.topMargin = 0
                }

                if (helper.adapterPosition % spanCount != 0) {
                    params.leftMargin = DensityUtils.dp2px(4) * -1
                } else {
                    params.leftMargin = 0
                }

                helper.itemView.layoutParams = params
            }
    }
}
