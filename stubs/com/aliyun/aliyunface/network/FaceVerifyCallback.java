// Stand-in for the Aliyun real-person face verification SDK (ZIM): result of the server's face compare (com.aliyun.aliyunface.network.FaceVerifyCallback).
package com.aliyun.aliyunface.network;

public interface FaceVerifyCallback {
    void onSuccess();

    void onValidateFail(String retCode, String retMsg, String jsonRep);

    void onError(String code, String msg);

    void onServerError(String retCode, String errorMsg);
}
