/*
 * Runnable that gets the public IP from IpUtils, logs it, and stores it in MmkvStore under
 * public_net_ip. It can be built from a LoginCodePresenter or directly from a Context.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.common.utils.IpUtils;
import com.cybetra.yami.common.utils.LogUtils;

// 获取外网ip
public class PublicIpFetcher implements Runnable {
    final LoginCodePresenter presenter;
    final android.content.Context context;

    PublicIpFetcher(LoginCodePresenter p) {
        super();
        presenter = p;
        context = null;
    }

    public PublicIpFetcher(android.content.Context context) {
        presenter = null;
        this.context = context;
    }

    @Override
    public void run() {
        String ips = IpUtils.getPublicIp();
        LogUtils.print("ips=" + ips);
        // The value is stored only when this object was given a Context, or when the presenter
        // holds one.
        if (context != null || presenter.context != null) {
            MmkvStore.putString("public_net_ip", ips);
        }
    }
}
