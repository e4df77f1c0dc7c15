// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoRemoteDeviceState): state of a remote camera or microphone.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, DISABLE
}
