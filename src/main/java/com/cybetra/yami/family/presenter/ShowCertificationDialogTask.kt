/*
 * Shows the real-person certification dialog after UserFamilyPresenter.checkRealPerson posts it.
 * The presenter's context and the current user's head URL and nickname are read when the task
 * runs, not when it is posted, and the context must be a FragmentActivity to supply the fragment
 * manager.
 */
package com.cybetra.yami.family.presenter

import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.ui.family.bean.PerfectInfoBean

internal class ShowCertificationDialogTask(
    private val bean: PerfectInfoBean,
    private val presenter: UserFamilyPresenter,
    private val currentPage: String?
) : Runnable {

    override fun run() {
        val ctx = presenter.context
        RealPersonCertificationDialog.newInstance(
            currentPage.orEmpty(),
            9,
            UserSession.getCurrentUser().headUrl,
            UserSession.getCurrentUser().nickName,
            true,
            bean
        ).show((ctx as FragmentActivity).supportFragmentManager, TAG_CERTIFICATION_DIALOG)
    }

    private companion object {
        /**
         * Fragment tag under which the dialog is added.
         */
        private const val TAG_CERTIFICATION_DIALOG = "RealPersonCertificationDialog"
    }
}
