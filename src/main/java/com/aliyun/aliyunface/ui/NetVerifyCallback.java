/*
 * Turns each outcome of the server face comparison into a logged netVerifyRes record and a result
 * code passed to ToygerActivity.access$15800. Success gives VERIFY_SUCCESS, and a validation
 * failure gives VALIDATE_FAIL_PREFIX followed by the returned code. A client error gives
 * VERIFY_NETWORK_ERROR, and a server error forwards the server's code unchanged.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;
import com.aliyun.aliyunface.network.FaceVerifyCallback;

class NetVerifyCallback implements FaceVerifyCallback {
    final ToygerActivity activity;

    @Override
    public void onValidateFail(String retCode, String retMsg, String jsonRep) {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "netVerifyRes", "status", "success", "verify", "false", "msg", "Face Compare onValidateFail, retCodeSub=" + retCode + " retMessageSub=" + retMsg + " srvRes=" + jsonRep);
        // The sub-code is appended to the prefix, so a retCode of "x" becomes VALIDATE_FAIL_PREFIX
        // + "x"; retMsg and jsonRep go only to the log.
        ToygerActivity.access$15800(this.activity, ResultCode.VALIDATE_FAIL_PREFIX + retCode);
    }

    @Override
    public void onSuccess() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "netVerifyRes", "status", "success", "verify", "success");
        ToygerActivity.access$15800(this.activity, ResultCode.VERIFY_SUCCESS);
    }

    @Override
    public void onError(String code, String msg) {
        // The code and message are only logged; the result is always the fixed network-error code.
        AliyunLogger.getInstance().record(RecordLevel.LOG_ERROR, "netVerifyRes", "status", "fail", "msg", "Face Compare onError, code=" + code + " errMsg=" + msg);
        ToygerActivity.access$15800(this.activity, ResultCode.VERIFY_NETWORK_ERROR);
    }

    NetVerifyCallback(ToygerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServerError(String retCode, String errorMsg) {
        AliyunLogger.getInstance().record(RecordLevel.LOG_ERROR, "netVerifyRes", "status", "fail", "msg", "Server Internal onError, code=" + retCode + " errMsg=" + errorMsg);
        // Unlike the other branches, the raw retCode becomes the result, with no prefix or
        // mapping.
        ToygerActivity.access$15800(this.activity, retCode);
    }
}
