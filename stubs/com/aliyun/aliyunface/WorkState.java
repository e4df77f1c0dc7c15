// Stand-in for the Aliyun real-person face verification SDK (ZIM): stage of a face scan (com.aliyun.aliyunface.WorkState).
package com.aliyun.aliyunface;

public enum WorkState {
    INIT, FACE_CAPTURING, PHOTINUS, FACE_COMPLETED
}
