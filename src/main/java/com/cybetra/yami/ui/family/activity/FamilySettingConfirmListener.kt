/*
 * Confirm handler for leaving a family: it dismisses the dialog, then asks the
 * FamilySettingActivity presenter to quit the bean's groupId, or an empty string if that is null.
 */
package com.cybetra.yami.ui.family.activity

import android.content.DialogInterface
import com.cybetra.yami.ui.family.bean.FamilyHomeBean

internal class FamilySettingConfirmListener(private val bean: FamilyHomeBean,
                                            private val activity: FamilySettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.presenter?.quitFamily(bean.groupId.orEmpty())
    }
}
