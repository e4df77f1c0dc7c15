// Stand-in for Zego Express RTC (im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback).
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
