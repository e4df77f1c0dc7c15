package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.common.utils.IpUtils;
import com.cybetra.yami.common.utils.LogUtils;

// 获取外网ip
class PublicIpFetcher implements Runnable {
    final LoginCodePresenter presenter;

    PublicIpFetcher(LoginCodePresenter p) {
        super();
        presenter = p;
    }

    /**
     * Always logs the IP, but stores it under "public_net_ip" only while the presenter has a
     * context.
     */
    @Override
    public void run() {
        String ips = IpUtils.getPublicIp();
        LogUtils.print("ips=" + ips);
        if (presenter.context != null) {
            MmkvStore.putString("public_net_ip", ips);
        }
    }
}
