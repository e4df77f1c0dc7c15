// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.rpc.report.open.model.ReportRequest).
package com.alipay.deviceid.module.rpc.report.open.model;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest {
    public String appKey;
    public String packageName;
    public Map<String, String> data = new HashMap<>();
}
