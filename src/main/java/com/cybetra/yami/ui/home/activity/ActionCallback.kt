/*
 * Dialog callback whose confirm does nothing, while cancel asks the presenter to set defend status
 * 1 for the displayed user.
 */
package com.cybetra.yami.ui.home.activity

import com.cybetra.yami.common.utils.DialogUtils

/**
 * ClickListener 点击事件回调
 */
class ActionCallback(private val activity: PersonalHomePageActivity) : DialogUtils.ClickListener {
    override fun confirm() {
        // 不做任何处理
    }

    override fun cancel() {
        val targetUser = PersonalHomePageActivity.getTargetUser(activity)
        activity.presenter.updateDefendStatus(targetUser?.customerId, 1)

    }

}
