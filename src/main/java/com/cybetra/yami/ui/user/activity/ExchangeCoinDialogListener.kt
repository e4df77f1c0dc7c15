/*
 * Handles a button press on a coin exchange dialog. It closes the dialog, then acts on the status
 * code it was built with: it opens a certification dialog fragment or starts the living
 * certification activity. Both are given the session's avatar URL.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity
import com.cybetra.yami.ui.user.bean.ExchangeCoinStatusCode

class ExchangeCoinDialogListener(private val activity: ExchangeCoinActivity, private val statusCode: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // Any status code other than these two only closes the dialog.
        when (statusCode) {
            ExchangeCoinStatusCode.GOTO_REAL_PERSON_LIVE -> {
                val mDialog = RealPersonCertificationDialog.newInstance(
                    activity.getSourcePage(),
                    8,
                    UserSession.getHeadUrl(), UserSession.getNickName()
                )
                // The cast needs activityContext to be a FragmentActivity, because the fragment is
                // shown through its support fragment manager.
                mDialog.show((activity.activityContext as FragmentActivity).supportFragmentManager,"RealPersonCertificationDialog")
            }
            ExchangeCoinStatusCode.GOTO_REAL_PERSON_PHOTO -> {
                LivingCertificationActivity.start(activity.activityContext, UserSession.getHeadUrl(), 1)
            }
        }

    }

}
