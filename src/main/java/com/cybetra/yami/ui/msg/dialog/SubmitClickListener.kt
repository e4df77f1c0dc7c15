package com.cybetra.yami.ui.msg.dialog

import android.view.View
import com.cybetra.yami.ui.msg.bean.GuideJoinFamilyBean
import com.cybetra.yami.ui.msg.presenter.GuideJoinFamilyPresenter

/**
 * "Join" on the join-a-family nudge: applies to the family shown and closes the nudge.
 */
class SubmitClickListener(private val dialog: GuideJoinFamilyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val info = dialog.arguments?.getSerializable("info") as? GuideJoinFamilyBean
        GuideJoinFamilyPresenter().joinFamily(info?.familyId)
        dialog.dismiss()
    }
}
