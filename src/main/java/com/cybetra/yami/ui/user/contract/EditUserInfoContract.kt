package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.UserInfoBean
import com.cybetra.yami.ui.user.bean.UserAppearanceBean

/**
 * Edit-my-profile screen: profile fields, birthday, appearance photos and avatar.
 */
interface EditUserInfoContract {

    interface Presenter {
        fun modifyUserInfo(request: ModifyUserInfoRequest)

        fun queryUserAppearanceInfo(customerId: String)

        fun modifyBrithday(birthday: String)

        fun queryUserEditInfo(customerId: String)

        fun removeAppearance(id: String)
    }

    interface View : BaseView {
        /** A profile field was saved. */
        fun showInfo(request: ModifyUserInfoRequest)

        fun showAppearance(list: List<UserAppearanceBean>?)

        /** The birthday was saved. */
        fun showLoading()

        fun showUserInfo(info: UserInfoBean?)

        /** The avatar was saved under this URL ("" when it was not). */
        fun showSaveError(avatarUrl: String)

        /** An appearance photo was removed. */
        fun showSaveSuccess()
    }

    /** One profile field to save: modifyType says which (1 emotion ... 7 education). */
    class ModifyUserInfoRequest(val modifyType: Int) {
        var emotion: Int? = null
        var height: Int? = null
        var weight: Int? = null
        var provinceAreaCode: String? = null
        var cityAreaCode: String? = null
        var annualIncome: Int? = null
        var occupationParentId: String? = null
        var occupationId: String? = null
        var education: Int? = null
    }
}
