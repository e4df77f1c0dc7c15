/*
 * Click handler that opens the gift count popup, prefilled with the gift's current buy count and
 * price, and does nothing when the list of choices is null or empty.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity

class GiftListItemClickListener(
    private val gifts: List<String>?,
    private val context: Context,
    private val countView: TextView,
    private val priceView: TextView,
    private val container: View,
    private val gift: MsgGiftEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (gifts.isNullOrEmpty()) {
            return
        }
        DialogUtils.showPopupWindow(context, countView, priceView, container, gifts, gift.buy_count, gift.price)
    }
}
