// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoPublishChannel): publish channel.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN, AUX
}
