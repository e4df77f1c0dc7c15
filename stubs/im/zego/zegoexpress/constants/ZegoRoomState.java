// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoRoomState): state of the room connection.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
