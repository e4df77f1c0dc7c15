/*
 * Sends device report data and log strings through two RPC service proxies built from one app key
 * and held in a lazily created shared instance. getInstance creates that instance on its first
 * valid call, and the constructor creates both proxies. reportDeviceData runs the blocking report
 * call on a new thread and polls for its result every 50 ms for up to about five minutes, then
 * converts whatever it holds into a response. collectLog sends an encoded string and reads the
 * "success" flag from the JSON reply. Caught throwables are rethrown unchecked through
 * sneakyThrow.
 */
package com.alipay.deviceid.module.report;

import android.content.Context;

import com.alipay.deviceid.module.rpc.deviceFp.BugTrackMessageService;
import com.alipay.deviceid.module.rpc.report.open.OpenReportService;
import com.alipay.deviceid.module.rpc.report.open.model.ReportRequest;
import com.alipay.deviceid.module.rpc.report.open.model.ReportResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

public final class DeviceReporter {

    private ServiceFactory serviceFactory = null;
    private BugTrackMessageService bugTrackService = null;
    private OpenReportService reportService = null;
    private static ReportResult lastResult = null;
    /**
     * Set by getInstance on its first call with a usable context and key, then returned on every
     * later call whatever context or key is passed.
     */
    private static DeviceReporter instance = null;
    
    /**
     * Both service proxies share one config that carries the app key.
     */
    private DeviceReporter(Context context, String appKey) {
        RpcConfig rpcConfig = new RpcConfig();
        rpcConfig.appKey = appKey;
        serviceFactory = new RpcServiceFactory(context);
        bugTrackService = serviceFactory.create(BugTrackMessageService.class, rpcConfig);
        reportService = serviceFactory.create(OpenReportService.class, rpcConfig);
    }
    
    public final ReportResponse reportDeviceData(final Context context, final ReportParams reportParams) {
        try {
            final ReportRequest request = ReportBuilder.buildRequest(context, reportParams);
            // The request is built before this check, so building still runs, and can throw, even
            // when no report service exists.
            if (reportService == null) {
                return null;
            }

            // A holder for this call only, so the loop waits for this call's result rather than
            // returning another call's result.
            final AtomicReference<ReportResult> result = new AtomicReference<ReportResult>();
            // The call runs on its own thread so the caller can limit its wait. A failure becomes
            // an unsuccessful result with the stack trace in resultCode, which also ends the wait
            // loop early instead of letting it run out the timer.
            Thread thread = new Thread(new Runnable(){
                @Override
                public final void run() {
                    try {
                        result.set(reportService.reportData(request));
                    } catch (Throwable t) {
                        ReportResult failed = new ReportResult();
                        failed.success = false;
                        failed.resultCode = "static data rpc upload error, " + StringUtils.stackTraceOf(t);
                        result.set(failed);
                        ReportLogger.log("Rpc failed.");
                        ReportLogger.log(StringUtils.stackTraceOf(t));
                    }
                }
            });
            thread.start();
            
            // Poll for the result for up to five minutes
            Integer fuse = 5 * 60 * 1000;
            long sleep = 50;
            // Each pass sleeps 50 ms and takes that from the budget: from 300000 the loop allows
            // up to 6001 passes (fuse reaches 0, then -50), about five minutes. If the thread has
            // not finished by then, toResponse receives null.
            while (result.get() == null && fuse >= 0) {
                Thread.sleep(sleep);
                fuse -= (int)sleep;
            }
            return ReportBuilder.toResponse(result.get());
        } catch (Throwable thrown) {
            // Any throwable, including an InterruptedException from the sleep, leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns false for an empty input, a missing service, a call that throws, or an empty reply.
     * Exceptions from the call are swallowed, while a reply that fails to parse is rethrown.
     */
    public final boolean collectLog(String s) {
        if (StringUtils.isEmpty(s)) {
            return false;
        }
        if (bugTrackService != null) {
            String rpcResp = null;
            try {
                rpcResp = this.bugTrackService.logCollect(StringUtils.encode(s));
            } catch (Exception e) {}
            
            if (!StringUtils.isEmpty(rpcResp)) {
                try {
                    JSONObject jsonObject = new JSONObject(rpcResp);
                    // A reply without a success field makes get throw JSONException, and a
                    // non-boolean value fails the cast.
                    return (Boolean)jsonObject.get("success");
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        return false;
    }

    /**
     * A null context or empty key returns null and leaves the shared instance untouched.
     */
    public static DeviceReporter getInstance(Context context, String appKey) {
        if (context != null && !StringUtils.isEmpty(appKey)) {
            if (instance == null) {
                instance = new DeviceReporter(context, appKey);
            }
            return instance;
        } else {
            return null;
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
