// Stand-in for Zego Express RTC (im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler):
// custom video processing hooks; every hook does nothing unless overridden.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }

    public void onCapturedUnprocessedTextureData(int textureID, int width, int height,
                                                 long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
