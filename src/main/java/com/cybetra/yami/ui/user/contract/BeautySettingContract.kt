package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.BeautyConfig
import com.cybetra.yami.ui.home.bean.BeautySettingBean

/**
 * Beauty settings: the saved setting is read, and the chosen gear, values and filter saved.
 */
interface BeautySettingContract {

    interface View : BaseView {
        fun onQuerySettingData(beans: BeautyConfig)

        fun onSaveDataResult(selectBean: BeautySettingBean?, filterType: String?)
    }
}
