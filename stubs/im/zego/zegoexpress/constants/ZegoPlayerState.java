// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoPlayerState): state of playing a stream.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
