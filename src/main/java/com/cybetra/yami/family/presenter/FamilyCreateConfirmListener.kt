/*
 * Runs when the create-family confirmation is tapped: it toasts success, routes to the new
 * family's home page through a deep link and closes the current screen, which must be a
 * FragmentActivity.
 */
package com.cybetra.yami.family.presenter

import androidx.fragment.app.FragmentActivity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.router.config.IntentKeys
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.ui.family.bean.FamilyIdBean

class FamilyCreateConfirmListener internal constructor(
    private val createCallback: CreateFamilyCallback,
    private val family: FamilyIdBean
) : DialogUtils.OnClickListener {

    override fun onClick() {
        val ctx = createCallback.presenter.context
        ToastUtils.showToast(ctx.getString(R.string.create_family_success))
        val scheme = StringBuilder(IntentKeys.scheme)
            .append("://")
            .append(IntentKeys.hostName)
            .append("/jump?url=")
            .append(ApiUrls.familyHomeUrl)
            .append("?familyId=")
            .append(family.familyId)
            .append("&no_title=1&keep_alive=1")
            .toString()
        // The screen is finished only after routing, while ctx is still the live activity.
        AppRouter.route(ctx, scheme)
        (ctx as FragmentActivity).finish()
    }
}
