/*
 * ViewPager page change listener whose three callbacks all do nothing, so registering it has no
 * effect on paging.
 */
package com.cybetra.yami.ui.family.activity

import androidx.viewpager.widget.ViewPager

internal class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
