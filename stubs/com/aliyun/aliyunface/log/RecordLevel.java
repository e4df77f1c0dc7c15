// Stand-in for the Aliyun real-person face verification SDK (ZIM): log levels (com.aliyun.aliyunface.log.RecordLevel).
package com.aliyun.aliyunface.log;

public enum RecordLevel {
    LOG_INFO, LOG_ERROR
}
