/*
 * Pairs an empty presenter with a view that receives face-verification data, a nullable status
 * code and a nullable mutable list of certified persons.
 */
package com.cybetra.yami.chat.voice

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.CertifiedPersonBean
import com.cybetra.yami.ui.home.bean.VerifyFaceBean

interface RealPersonCertificationContract {

    interface View2 : BaseView {
        fun showVerifyFace(data: VerifyFaceBean?)
        fun showVerifyStatus(code: Int?)
        fun showCertifiedPersons(list: MutableList<CertifiedPersonBean>?)
    }

    interface Presenter {
    }
}
