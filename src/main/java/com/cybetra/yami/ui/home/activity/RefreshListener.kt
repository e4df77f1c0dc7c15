/*
 * When a is called, sets refreshPersonalInfo to true before callLoadData, so the flag is already
 * set when loading starts.
 */
package com.cybetra.yami.ui.home.activity

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.d_2

internal class RefreshListener(private val activity: PersonalHomePageActivity) : d_2 {
    override fun a(it: j_2) {
        activity.refreshPersonalInfo = true
        PersonalHomePageActivity.callLoadData(activity)
    }
}
