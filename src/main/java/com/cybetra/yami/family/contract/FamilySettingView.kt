/*
 * Nests a view contract that shows family info, toggle states and a save confirmation, and an
 * actions contract for renaming, notices, flags, dissolving, saving and quitting; every action
 * except updateFamilyName takes a family id.
 */
package com.cybetra.yami.family.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.FamilyHomeBean

interface FamilySettingView : BaseView {
    interface FamilyInfoView : BaseView {
        fun showFamilyHome(family: FamilyHomeBean?)
        fun setAllowJoin(allow: Boolean)
        fun setAllowInvite(allow: Boolean)
        fun setNotifyEnabled(enabled: Boolean)
        fun setPrivate(isPrivate: Boolean)
        fun showSaveSuccess()
    }

    interface FamilyInfoActions {
        fun updateFamilyName(name: String?)
        fun clearFamilyName(familyId: String?)
        fun updateFamilyNotice(notice: String?, familyId: String?)
        /**
         * The ids from here on are non-null, unlike the nullable ids taken by the name and notice
         * calls above.
         */
        fun setFamilyFlag(familyId: String, allow: Boolean)
        fun setFamilyNotice(familyId: String, allow: Boolean)
        fun dissolveFamily(familyId: String)
        fun saveFamilySettings(familyId: String)
        fun quitFamily(familyId: String)
    }
}
