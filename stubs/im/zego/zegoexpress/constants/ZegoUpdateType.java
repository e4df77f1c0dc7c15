// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoUpdateType): whether users or streams were added or deleted.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
