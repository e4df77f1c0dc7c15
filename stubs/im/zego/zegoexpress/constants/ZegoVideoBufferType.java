// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoVideoBufferType): kind of buffer custom video processing works on.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    RAW_DATA, GL_TEXTURE_2D
}
