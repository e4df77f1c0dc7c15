// Stand-in for Zego Express RTC (im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback).
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
