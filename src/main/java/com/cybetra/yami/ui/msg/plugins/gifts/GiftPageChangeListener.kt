/*
 * Keeps the gift panel in step with the pager. On each page selection it highlights the tab whose
 * text matches the page's RecyclerView tag and updates the dot indicator. It then selects the
 * page's first gift and resets the count to 1. It does nothing without a pager adapter, and it
 * ignores scroll callbacks.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.cybetra.yami.R

class GiftPageChangeListener(
    private val host: ChatGiftFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        if (getGiftPagerAdapter(host) == null) return
        if (host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind) != null && (host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind)  != null ) && (host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind)?.childCount ?: 0) > 0) {
            val giftKindCount = host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind)?.childCount ?: 0
            for (i in 0 until giftKindCount) {
                val giftKindView = host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind)?.getChildAt(i)
                val tvGiftType = giftKindView?.findViewById<TextView>(R.id.tv_gift_type)
                val ivLine = giftKindView?.findViewById<ImageView>(R.id.iv_line)
                val tvText = tvGiftType?.text.toString()
                // Each tab whose text equals the selected page's tag string is marked selected and
                // all others are cleared, so a kind that spans several pages stays highlighted on
                // each of them.
                if (tvText == getGiftPagerAdapter(host)?.recyclerViews?.get(position)?.tag.toString()) {
                    GiftViewHelper.setTabSelected(host.context, giftKindView as LinearLayout, true)
                    // Only the first and last tabs trigger a full scroll of the strip to that
                    // edge; a middle tab leaves the scroll position unchanged.
                    if (i == 0) {
                        val hsvScroll = host.attachLoadingPage<HorizontalScrollView>(R.id.hsv_scroll)
                        hsvScroll?.fullScroll(View.FOCUS_LEFT)
                    } else if (i == (host.attachLoadingPage<LinearLayout>(R.id.ll_gift_kind)?.childCount ?: 0) - 1) {
                        val hsvScroll = host.attachLoadingPage<HorizontalScrollView>(R.id.hsv_scroll)
                        hsvScroll?.fullScroll(View.FOCUS_RIGHT)
                    }
                } else {
                    GiftViewHelper.setTabSelected(host.context, giftKindView as LinearLayout, false)
                }
            }
        }
        GiftViewHelper.updateDotIndicator(host.activity, position, getGiftPagerAdapter(host), host.attachLoadingPage<LinearLayout>(R.id.line_dots))
        if (getGiftPagerAdapter(host) != null) {
            // The first gift of the new page becomes the selected one, and that page's
            // RecyclerView is refreshed so the new selection is drawn.
            getGiftPagerAdapter(host)?.selectGift(getGiftPagerAdapter(host)!!.pages[position][0].giftBaseId, getGiftPagerAdapter(
                host
            )?.pages!![position][0]
            )
            getGiftPagerAdapter(host)?.recyclerViews?.get(position)?.adapter?.notifyDataSetChanged()
            // Each page change puts the chosen count back to 1.
            host.attachLoadingPage<RadiusTextView>(R.id.tv_select_count)?.text="1"
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
