/*
 * Binds coin exchange options in a grid. Each cell shows its gold amount and red diamond cost, is
 * highlighted when its position equals selectedPosition, and gets a left margin set by its column.
 * convert only reads selectedPosition and spanCount, so a change to either shows up only when
 * cells are bound again.
 */
package com.cybetra.yami.ui.user.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean

class ExchangeCoinConfigAdapter: BaseQuickAdapter<ExchangeCoinConfigBean, BaseViewHolder>(R.layout.item_exchange_coin_config) {

    var selectedPosition = 0
    var spanCount = 3
    override fun convert(helper: BaseViewHolder?, item: ExchangeCoinConfigBean?) {
        helper?.setText(R.id.tv_price, "${item?.gold}金币")
        helper?.setText(R.id.tv_des, "需要${item?.diamonds}红钻")

        // Both branches set every color and background, because a recycled holder keeps the style
        // of the last item it showed.
        if (selectedPosition == helper?.adapterPosition) {
            helper.setTextColor(R.id.tv_price, mContext.resources.getColor(R.color.color_FE635B))
            helper.setTextColor(R.id.tv_des, mContext.resources.getColor(R.color.color_FE635B))
            helper.setBackgroundRes(R.id.iv_item_contain, R.drawable.bg_exchange_config_select)
        } else {
            helper?.setTextColor(R.id.tv_price, mContext.resources.getColor(R.color.color_232323))
            helper?.setTextColor(R.id.tv_des, mContext.resources.getColor(R.color.color_A3A3A3))
            helper?.setBackgroundRes(R.id.iv_item_contain, R.drawable.bg_exchange_config_normal)
        }

        helper?.itemView?.layoutParams?.let { layoutParams ->
            (layoutParams as ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
                    if (helper.adapterPosition % spanCount != 0) {
                        marginLayoutParams.leftMargin = -DensityUtils.dp2px(4)
                    } else {
                        marginLayoutParams.leftMargin = 0
                    }

                helper.itemView?.layoutParams = marginLayoutParams
            }
        }
    }
}
