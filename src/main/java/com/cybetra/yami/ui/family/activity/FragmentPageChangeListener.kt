/*
 * When the ViewPager selects a page, calls onResume directly on the fragment at that index, so
 * pages must follow the pager's order; the other callbacks do nothing.
 */
package com.cybetra.yami.ui.family.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

internal class FragmentPageChangeListener(private val pages: List<Fragment>) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        pages[position].onResume()
    }
}
