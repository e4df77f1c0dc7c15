/*
 * A contract with no methods, for screens that need only the base view and presenter.
 */
package com.cybetra.yami.ui.live.contract

import com.cybetra.yami.common.base.BaseView

/**
 * function: 协议约定
 **/
interface EmptyContract {
    interface Presenter
    interface View : BaseView
}
