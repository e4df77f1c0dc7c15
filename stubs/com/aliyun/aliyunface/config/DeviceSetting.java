// Stand-in for the Aliyun real-person face verification SDK (ZIM): camera settings for a range of API levels (com.aliyun.aliyunface.config.DeviceSetting).
package com.aliyun.aliyunface.config;

public class DeviceSetting {
    private int minApiLevel = 0;
    private int maxApiLevel = Integer.MAX_VALUE;

    public int getMinApiLevel() { return minApiLevel; }
    public void setMinApiLevel(int minApiLevel) { this.minApiLevel = minApiLevel; }
    public int getMaxApiLevel() { return maxApiLevel; }
    public void setMaxApiLevel(int maxApiLevel) { this.maxApiLevel = maxApiLevel; }
}
