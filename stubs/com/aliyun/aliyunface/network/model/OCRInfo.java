// Stand-in for the Aliyun real-person face verification SDK (ZIM): ID-card fields read by OCR (com.aliyun.aliyunface.network.model.OCRInfo).
package com.aliyun.aliyunface.network.model;

public class OCRInfo {
    public String name;
    public String num;
}
