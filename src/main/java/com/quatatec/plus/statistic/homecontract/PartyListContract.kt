package com.quatatec.plus.statistic.homecontract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.LiveRoomBean

interface PartyListContract {
    interface PartyListView : BaseView {
        /** One page of rooms; null or empty when there are none (or the request failed). */
        fun showList(list: List<@JvmSuppressWildcards LiveRoomBean>?)
    }
}
