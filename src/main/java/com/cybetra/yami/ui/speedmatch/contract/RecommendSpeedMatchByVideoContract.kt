package com.cybetra.yami.ui.speedmatch.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean

interface RecommendSpeedMatchByVideoContract {
    interface View : BaseView {
        /** The call order is placed; isOpenCall opens the call page. */
        fun requestVideoCallSuccess(result: MakePhoneCallBean?, isOpenCall: Boolean)
        fun gotoRecharge()
    }
}
