// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.rpc.report.open.OpenReportService):
// device data report.
package com.alipay.deviceid.module.rpc.report.open;

import com.alipay.deviceid.module.rpc.report.open.model.ReportRequest;
import com.alipay.deviceid.module.rpc.report.open.model.ReportResult;

public interface OpenReportService {
    ReportResult reportData(ReportRequest request);
}
