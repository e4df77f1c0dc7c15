/*
 * Handles child clicks from a list adapter on the personal home page: only ll_content clicks
 * count, each is tracked, and on the user's own page a tag on the view chooses between a presenter
 * report and real person authentication.
 */
package com.cybetra.yami.ui.home.activity

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.UserSession

internal class TruePersonAuthClickListener(private val activity: PersonalHomePageActivity) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        // Clicks on a null view or any other child view are ignored before tracking.
        if (view == null || view.id != R.id.ll_content) {
            return
        }
        PersonalHomePageActivity.callTrackClick(activity, "true_person_auth_user_detail_page_click",
            "个人主页真人认证点击",PersonalHomePageActivity. callBuildTrackParams(activity,2))
        // Only the logged-in user's own page acts; a null target id is compared as an empty
        // string.
        if (TextUtils.equals(activity.targetUser?.customerId ?: "", UserSession.getCustomerId())) {
            // Tag 1 calls reportDefend only when identityStatus is 0, tag 2 starts authentication
            // and any other tag does nothing.
            when (view.getTag(R.id.tag_1)) {
                1 -> {
                    if (activity.targetUser?.identityStatus != null && activity.targetUser?.identityStatus == 0) {
                        activity.presenter?.reportDefend()
                    }
                }
                2 -> {
                    PersonalHomePageActivity.callAuthenticationRealPerson(activity)
                }
            }
        }
    }
}
