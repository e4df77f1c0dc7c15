/*
 * Starts three separate order API reads for the account security screen: bind-phone status,
 * real-name info and real-name status. Each has its own callback, and the calls have no required
 * order.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.contract.AccountSecurityContract

class RealNamePresenter : BasePresenter<AccountSecurityContract.View>(),
    AccountSecurityContract.Presenter  {


    fun loadStatus() {
        subscribe2(ApiClient.orderApi.getBindPhoneStatus(), BindPhoneStatusCallback(this))
    }

    fun loadRealNameInfo() {
        subscribe2(ApiClient.orderApi.getRealNameInfo(), RealNameInfoCallback(this))
    }

    fun checkStatus() {
        subscribe2(ApiClient.orderApi.getRealNameStatus(), RealNameStatusCallback(this))
    }


}
