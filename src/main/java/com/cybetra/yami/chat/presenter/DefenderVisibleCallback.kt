/*
 * Decides from the defender-visibility reply whether to hide both sections or to go on to
 * updateDefenderVisible.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean

class DefenderVisibleCallback(private val presenter: DefenderPresenter?, private val customerId:String?): HttpCallback<DefenderVisibleBean>(){

    override fun onSuccess(bean: DefenderVisibleBean?) {
        super.onSuccess(bean)
        // Both sections are hidden only when angelVisible and defendVisible are both 2. A null
        // bean or error goes to updateDefenderVisible, which then shows the blocked state.
        if(bean?.angelVisible == 2 && bean.defendVisible == 2){
            presenter?.view?.showFollowing(false)
            presenter?.view?.showBlocked(false)
        } else{
            presenter?.updateDefenderVisible(customerId, bean)
        }
    }

    override fun onError(message: String?) {
        super.onError(message)
        presenter?.updateDefenderVisible(customerId, null)
    }

}
