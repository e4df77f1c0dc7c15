// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.ReportParams): what to report.
package com.alipay.deviceid.module.report;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {
    public String appKey;
    public Map<String, String> data = new HashMap<>();
}
