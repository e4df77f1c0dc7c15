/*
 * On click, builds an app-scheme jump link wrapping the family home web page for the current
 * family and routes to it.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.router.config.IntentKeys

internal class FamilyShareClickListener(private val activity: FamilyMainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val summary = activity.userFamilyHome
        // Nothing happens until the activity has loaded userFamilyHome.
        if (summary != null) {
            var nativeUrl = (IntentKeys.scheme
                    + "://" + IntentKeys.hostName + "/jump?url="
                    + ApiUrls.familyHomeUrl + "?familyId=" + summary.familyId + "&no_title=1&keep_alive=1")
            AppRouter.route(activity.activityContext, nativeUrl)
        }
    }
}
