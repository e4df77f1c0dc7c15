/*
 * Shows MyDefenderListFragment for the page's user, passing the page name, the extra user id and
 * isHaveAngel.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.ui.home.fragment.MyDefenderListFragment

internal class MyDefenderClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener  {
    override fun onClick(v: View?) {
        // ClickThrottle drops rapid repeat taps, so a burst of taps shows one fragment.
        if (ClickThrottle.isFastClick()) {
            return
        }
        MyDefenderListFragment.newInstance(
            activity.pageName,
            activity.getExtraUserId(), activity.isHaveAngel
        ).show(activity.supportFragmentManager, "MyDefenderListFragment")
    }

}
