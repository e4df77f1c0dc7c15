/*
 * Declares empty view and presenter interfaces; the view only inherits BaseView.
 */
package com.cybetra.yami.chat.voice

import com.cybetra.yami.common.base.BaseView

interface LivingCertificationContract {

    interface View2 : BaseView {
    }

    interface Presenter {
    }
}
