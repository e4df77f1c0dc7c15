/*
 * Handles a tap on one gift-kind tab: it clears every tab's colours, highlights the tapped tab and
 * turns the empty state off. It then moves the gift pager to the page for that kind. The tab is
 * matched to the adapter's type names by its tv_gift_type text, and each match is reported as a
 * bar-click event with its index and name.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tmall.ultraviewpager.UltraViewPager
import com.cybetra.yami.R
import java.util.Collections

internal class GiftKindClickListener(
    private val host: ChatGiftFragment,
    private val layout: LinearLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        GiftViewHelper.resetTabColors(host.hostContext, host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind) )
        GiftViewHelper.setTabSelected(host.hostContext, layout, true)
        setEmptyState(host, false)
        // With no pager adapter the list is empty, so nothing is reported and the pager stays
        // where it is.
        val giftTypeList = getGiftPagerAdapter(host)?.getTypeNames() ?: mutableListOf()
        val giftTypeIndices = mutableListOf<Int>()
        for (i in giftTypeList.indices) {
            val tvText = layout.findViewById<TextView>(R.id.tv_gift_type).text.toString()
            if (giftTypeList[i] == tvText) {
                reportGiftEvent(host, "gift_page_gift_bar_click", "礼物面分栏点击", 1, i.toString(), giftTypeList[i], "0")
                giftTypeIndices.add(i)
            }
        }
        if (!giftTypeIndices.isEmpty()) {
            val giftVp = host.attachLoadingPage<UltraViewPager>(R.id.vp_gift)
            // When several type names equal the tab text, Collections.min picks the earliest page:
            // matches at 2 and 5 smooth-scroll to page 2.
            giftVp?.setCurrentItem(Collections.min(giftTypeIndices), true)
        }
    }
}
