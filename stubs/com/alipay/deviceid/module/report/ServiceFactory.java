// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.ServiceFactory).
package com.alipay.deviceid.module.report;

public interface ServiceFactory {
    <T> T create(Class<T> service, RpcConfig config);
}
