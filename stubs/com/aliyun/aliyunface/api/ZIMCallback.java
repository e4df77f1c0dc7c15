// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface.api.ZIMCallback): receives
// the verification result.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
