/*
 * Routes a click to the family home web page through AppRouter.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.router.config.IntentKeys

internal class FamilyHomeClickListener (private val activity: PersonalHomePageActivity) :
    View.OnClickListener  {
    override fun onClick(v: View?) {
        // The target URL carries familyId plus no_title=1 and keep_alive=1; a null bean or
        // familyId is inserted as the text null.
        AppRouter.route(activity.mContext, "${IntentKeys.scheme}://${IntentKeys.hostName}/jump?url=${ApiUrls.familyHomeUrl}?familyId=${activity.userFamilyHomeBean?.familyId}&no_title=1&keep_alive=1")
    }

}
