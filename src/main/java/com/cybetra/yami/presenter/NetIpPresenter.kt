/*
 * Schedules the public IP lookup task on the shared SerialExecutor; it declares the register
 * contract but adds only refreshNetIp.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.risk.config.SerialExecutor
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.ui.user.contract.RegisterContract

class NetIpPresenter : BasePresenter<RegisterContract.RegisterView>(), RegisterContract.RegisterPresenter {
    fun refreshNetIp() {
        // The same singleton task object is queued on each call.
        SerialExecutor.getInstance().execute(IpReportTask)
    }

}
