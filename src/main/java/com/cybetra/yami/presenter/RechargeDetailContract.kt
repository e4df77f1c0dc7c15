/*
 * Pairs a trade-record screen with its presenter: the view shows a page of records, or null on
 * failure, and the presenter queries by page number and size.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.TradeRecordBean

interface RechargeDetailContract {
    interface View : BaseView {
        /**
         * 查询交易记录结果回调
         *
         * @param tradeRecords 交易记录列表，失败时为 null
         */
        fun showTradeRecords(tradeRecords: List<TradeRecordBean?>?)

    }

    interface Presenter {
        /**
         * 查询交易记录
         */
        fun queryTradeRecords(pageNumber: Int, pageSize: Int)

    }
}
