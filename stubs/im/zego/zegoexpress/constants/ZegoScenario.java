// Stand-in for Zego Express RTC (im.zego.zegoexpress.constants.ZegoScenario): usage scenario given at engine creation.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL
}
