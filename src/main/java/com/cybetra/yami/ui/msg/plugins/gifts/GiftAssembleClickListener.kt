/*
 * Opens the assemble popup for the selected gift, anchored to the R.id.dot view. A click is
 * ignored when no gift is selected or its giftAssembleList is null or has no entries.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import com.cybetra.yami.R

internal class GiftAssembleClickListener(
    private val host: ChatGiftFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (getSelectedGift(host) == null || getSelectedGift(host)?.giftAssembleList == null || (getSelectedGift(
                host
            )?.giftAssembleList?.size?.toInt()
                ?: 0) <= 0
        ) return
        showAssemblePopup(host, host.attachLoadingPage<View>(R.id.dot), getSelectedGift(host)?.giftAssembleList)
    }
}
