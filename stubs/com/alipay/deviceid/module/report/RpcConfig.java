// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.RpcConfig).
package com.alipay.deviceid.module.report;

public class RpcConfig {
    public String appKey;
}
