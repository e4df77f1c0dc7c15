/*
 * Looks up the public IP, logs it and stores it in MMKV under public_net_ip; NetIpPresenter runs
 * it on SerialExecutor.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.MmkvStore
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.IpUtils

object IpReportTask : Runnable {
    override fun run() {
        val ip = IpUtils.getPublicIp()
        LogUtils.d("test", "ips=$ip")
        MmkvStore.putString("public_net_ip", ip)
    }

}
