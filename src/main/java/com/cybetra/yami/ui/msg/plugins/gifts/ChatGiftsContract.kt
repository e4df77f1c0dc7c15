/*
 * Defines the calls that the gift presenter's callbacks make on the panel: show a gift list, clear
 * it, and show a balance.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.GoldInfo

interface ChatGiftsContract {

    interface ChatGiftsView : BaseView {
        fun showGiftList(list: List<ChatGiftListBean>?)

        fun clearGifts()

        fun showCoinCount(data: GoldInfo?)
    }

    interface ChatGiftsPresenter

}
