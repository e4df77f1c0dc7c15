// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoLanguage): log language.
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH, CHINESE
}
