// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.ReportResponse).
package com.alipay.deviceid.module.report;

public class ReportResponse {
    public boolean success;
    public String resultCode;
}
