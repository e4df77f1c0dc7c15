// Stand-in for Zego Express RTC (im.zego.zegoexpress.entity.ZegoRoomConfig): room login options
// (the app passes none).
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public String token = "";
}
