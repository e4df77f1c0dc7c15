/*
 * Wraps the verification response handler. It logs the milliseconds elapsed since the start time
 * given at construction, then forwards the JSON unchanged to the facade's sendResponse.
 */
package com.aliyun.aliyunface.api;

import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

class VerifyCostCallback implements ResponseCallback {

    final ZIMFacade facade;
    final long startTime;

    VerifyCostCallback(ZIMFacade facade, long startTime) {
        this.facade = facade;
        this.startTime = startTime;
    }

    @Override
    public void onResponse(String json) {
         long cost = System.currentTimeMillis() - startTime;
         AliyunLogger.getInstance().log(RecordLevel.LOG_INFO, "verifyCost", "cost", String.valueOf(cost));
         facade.sendResponse(json);
    }

}
