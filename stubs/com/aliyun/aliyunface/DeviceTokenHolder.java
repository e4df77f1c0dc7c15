// Stand-in for the Aliyun real-person face verification SDK (ZIM): holds the device tokens and the scan stage (com.aliyun.aliyunface.DeviceTokenHolder).
package com.aliyun.aliyunface;

public class DeviceTokenHolder {
    private static final DeviceTokenHolder INSTANCE = new DeviceTokenHolder();
    private String token = "";
    private String deviceToken = "";
    private WorkState workState = WorkState.INIT;

    public static DeviceTokenHolder getInstance() {
        return INSTANCE;
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getDeviceToken() { return deviceToken; }
    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    public WorkState getWorkState() { return workState; }
    public void setWorkState(WorkState workState) { this.workState = workState; }
}
