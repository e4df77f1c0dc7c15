/*
 * Binds each claim record to a row showing the claimer's name, coins and time, with a marker
 * driven by the optimum field.
 */
package com.cybetra.yami.ui.msg.plugins.red

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.CustomerRedPacketRecordList

/**
 * Claims of a red packet: name, coins, time; the best claim is marked.
 */
class RedPacketDetailListAdapter :
    BaseQuickAdapter<CustomerRedPacketRecordList, BaseViewHolder>(R.layout.item_red_packet_record) {
    private var retryListener: RetryListener? = null

    fun setRetryListener(listener: RetryListener) {
        retryListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CustomerRedPacketRecordList) {
        // Null names and dates show as empty text instead of "null".
        helper.setText(R.id.tv_name, item.nickName ?: "")
        helper.setText(R.id.tv_amount, item.amount.toString())
        helper.setText(R.id.tv_time, item.createDate ?: "")
        // The marker depends on optimum being exactly the string "1"; any other value, or null,
        // counts as not the best.
        helper.setGone(R.id.tv_optimum, item.optimum == "1")
    }
}
