// Stand-in for Zego Express RTC (im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;
}
