// Stand-in for Zego Express RTC (im.zego.zegoexpress.ZegoExpressEngine). No RTC server and no
// media here: logging into a room succeeds, publishing and playing a stream succeed, each
// reported to the event handler on the main thread with the ids given; no audio or video flows.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private IZegoCustomVideoProcessHandler processHandler;
    private boolean customProcessing;
    private boolean processingStarted;

    public String roomID;
    public ZegoUser user;
    public String publishingStreamID;
    public final List<String> playingStreamIDs = new ArrayList<>();
    public final List<String> cdnUrls = new ArrayList<>();
    public ZegoCanvas previewCanvas;
    public boolean cameraEnabled = true;
    public boolean frontCamera = true;

    private ZegoExpressEngine(IZegoEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * Here appID, appSign, isTestEnv, scenario and application are all ignored, so no
     * authentication takes place; the Zego SDK uses them to sign in and set up the engine.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
                                                 ZegoScenario scenario, Application application,
                                                 IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (engine != null) {
            engine.stopProcessing();
            engine = null;
        }
        if (callback != null) {
            callback.onDestroyCompletion();
        }
    }

    public void setEventHandler(IZegoEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * The body is empty, so debug output never changes; the Zego SDK turns verbose debugging on or
     * off.
     */
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
    }

    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
    }

    public void logoutRoom(final String roomID) {
        stopProcessing();
        publishingStreamID = null;
        playingStreamIDs.clear();
        this.roomID = null;
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
    }

    /**
     * Only the canvas is stored and nothing is rendered; the Zego SDK starts the camera preview in
     * the canvas's view.
     */
    public void startPreview(ZegoCanvas canvas) {
        this.previewCanvas = canvas;
    }

    public void startPublishingStream(final String streamID) {
        publishingStreamID = streamID;
        if (customProcessing && processHandler != null && !processingStarted) {
            processingStarted = true;
            final IZegoCustomVideoProcessHandler p = processHandler;
            main.post(() -> p.onStart(ZegoPublishChannel.MAIN));
        }
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
    }

    /**
     * The canvas is ignored, and the same ID is appended again if it is played twice.
     */
    public void startPlayingStream(final String streamID, ZegoCanvas canvas) {
        playingStreamIDs.add(streamID);
        post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
    }

    /**
     * The callback gets errorCode 0 for any URL, with no relay attempted.
     */
    public void addPublishCdnUrl(String streamID, String targetURL, final IZegoPublisherUpdateCdnUrlCallback callback) {
        cdnUrls.add(targetURL);
        if (callback != null) {
            main.post(() -> callback.onPublisherUpdateCdnUrlResult(0));
        }
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    /**
     * The config and channel are ignored; only the flag is kept, and it is read at the next
     * startPublishingStream.
     */
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        customProcessing = enable;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        this.processHandler = handler;
    }

    /** Processed frames would go to the encoder; there is none here. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    private void stopProcessing() {
        if (processingStarted && processHandler != null) {
            processingStarted = false;
            processHandler.onStop(ZegoPublishChannel.MAIN);
        }
    }

    private interface Event {
        void on(IZegoEventHandler handler);
    }

    private void post(final Event event) {
        main.post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null) event.on(h);
        });
    }
}
