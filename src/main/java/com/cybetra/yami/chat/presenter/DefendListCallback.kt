/*
 * Shows defender details when the list is non-empty, and otherwise, or on error, tells the view to
 * show not following.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.DefenderBean

class DefendListCallback(private val presenter: DefenderPresenter?, private val customerId:String?, private val status:Int?): HttpCallback<DefenderBean>(){

    override fun onSuccess(bean: DefenderBean?) {
        super.onSuccess(bean)
        val defendList = bean?.defendList
        if((defendList?.size ?: 0) > 0){
            // The flag is status != 2, so a null status or any value other than 2 gives true.
            presenter?.view?.showDefenderDetail(bean, customerId, status != 2)
        } else{
            presenter?.view?.showFollowing(false)
        }
    }

    override fun onError(message: String?) {
        super.onError(message)
        presenter?.view?.showFollowing(false)
    }

}
