// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoViewMode): how video fills its view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT, ASPECT_FILL, SCALE_TO_FILL
}
