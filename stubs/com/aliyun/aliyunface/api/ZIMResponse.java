// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface.api.ZIMResponse): result
// code (1000 = passed) and reason.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
}
