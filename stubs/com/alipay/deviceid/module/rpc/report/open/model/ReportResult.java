// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.rpc.report.open.model.ReportResult).
package com.alipay.deviceid.module.rpc.report.open.model;

public class ReportResult {
    public boolean success;
    public String resultCode;
}
