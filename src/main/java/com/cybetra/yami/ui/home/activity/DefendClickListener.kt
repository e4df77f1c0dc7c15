/*
 * Handles a click on a personal home page by checking the activity's defendAngelBean and then
 * opening DialogUtils.showDefender, passing a DefendDialogListener that keeps this listener as its
 * host so later dialog steps can reach the activity.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DialogUtils

class DefendClickListener(val activity: PersonalHomePageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no defender data loaded, the click does nothing.
        if (activity.defendAngelBean == null) {
            return
        }
        // On the current user's own page, a null or empty defender customerId shows a toast and
        // stops; other users' pages go straight to the dialog.
        if (activity.presenter.isCurrentUser(activity.targetUser?.customerId)) {
            if (activity.defendAngelBean?.customerId == null) {
                ToastUtils.show(activity.getString(R.string.not_have_defend_angel))
                return
            }
            if ((activity.defendAngelBean?.customerId?.length ?: 0) <= 0) {
                ToastUtils.show(activity.getString(R.string.not_have_defend_angel))
                return
            }
        }
        // The second argument tells the dialog whether the viewer owns the page; a null target id
        // is checked as an empty string.
        DialogUtils.showDefender(
            activity.mContext,
            activity.presenter.isCurrentUser(activity.targetUser?.customerId ?: ""),
            activity.targetUser?.headUrl, activity.targetUser?.customerSex, activity.defendAngelBean, DefendDialogListener(this)
        )
    }
}
