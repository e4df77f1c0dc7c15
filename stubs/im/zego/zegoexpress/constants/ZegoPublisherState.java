// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoPublisherState): state of publishing a stream.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING
}
