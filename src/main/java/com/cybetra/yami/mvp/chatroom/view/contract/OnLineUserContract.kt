/*
 * Declares the view that receives a list of online room users; the list may be null.
 */
package com.cybetra.yami.mvp.chatroom.view.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.chatroom.bean.CROnLineUserBean

interface OnLineUserContract {
    interface OnLineUserView : BaseView {
        fun questOnLineUserSuccess(userVos: List<CROnLineUserBean>?)
    }
}
