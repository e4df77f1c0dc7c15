package com.cybetra.yami.ui.chatroom.view.activity

import androidx.viewpager.widget.ViewPager

/**
 * Page changes of the invite tabs; the tabs load themselves when shown.
 */
class TabPageChangeListener : ViewPager.SimpleOnPageChangeListener()
