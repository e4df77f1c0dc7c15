// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.report.ReportBuilder): params to
// request, result to response (no result = failed).
package com.alipay.deviceid.module.report;

import android.content.Context;

import com.alipay.deviceid.module.rpc.report.open.model.ReportRequest;
import com.alipay.deviceid.module.rpc.report.open.model.ReportResult;

public class ReportBuilder {
    public static ReportRequest buildRequest(Context context, ReportParams params) {
        ReportRequest request = new ReportRequest();
        request.packageName = context.getPackageName();
        if (params != null) {
            request.appKey = params.appKey;
            request.data.putAll(params.data);
        }
        return request;
    }

    public static ReportResponse toResponse(ReportResult result) {
        ReportResponse response = new ReportResponse();
        response.success = result != null && result.success;
        response.resultCode = result == null ? "timeout" : result.resultCode;
        return response;
    }
}
