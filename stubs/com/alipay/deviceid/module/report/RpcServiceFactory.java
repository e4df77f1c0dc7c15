// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.RpcServiceFactory). There is
// no device-id server here: a report fails and a log upload answers success false.
package com.alipay.deviceid.module.report;

import android.content.Context;

import com.alipay.deviceid.module.rpc.deviceFp.BugTrackMessageService;
import com.alipay.deviceid.module.rpc.report.open.OpenReportService;

public class RpcServiceFactory implements ServiceFactory {
    public RpcServiceFactory(Context context) {
    }

    @Override
    public <T> T create(Class<T> service, RpcConfig config) {
        if (service == OpenReportService.class) {
            OpenReportService s = request -> {
                throw new IllegalStateException("no device-id server");
            };
            return service.cast(s);
        }
        if (service == BugTrackMessageService.class) {
            BugTrackMessageService s = log -> "{\"success\":false}";
            return service.cast(s);
        }
        return null;
    }
}
