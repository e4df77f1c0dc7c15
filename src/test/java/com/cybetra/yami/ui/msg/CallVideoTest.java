package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.msg.activity.CallVideoActivity;
import com.garrolia.pick.im.RYSystemMessage;
import com.google.gson.Gson;
import im.zego.zegoexpress.ZegoExpressEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.YamiServerStandIn;

/** J-CALL-2: a video call pushed to the callee (VIDEO_CALL_ORDER) rings on the video call screen, is answered, hung up. */
@RunWith(RobolectricTestRunner.class)
public class CallVideoTest {
    static {
        AppTestSupport.init();
    }

    @Before
    public void ringtoneIsPlayable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void pushedVideoCallIsAnsweredWithVideoAndHungUp() {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundSignIn.signedIn("13814002001");
        String caller = YamiServerStandIn.customerIdOf("13814002001");
        BackgroundSignIn.signedIn("13814002002");
        String me = YamiServerStandIn.customerIdOf("13814002002");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // the caller's order, pushed by the server to the callee as a system message
        Map<String, Object> order = YamiServerStandIn.callOrder(caller, me);
        RongIMClient.deliverMessage(me, Conversation.ConversationType.SYSTEM, "system", "system", new RYSystemMessage(
                "{\"bizType\":\"CHAT_SWEET:VIDEO_CALL_ORDER\",\"timestamp\":" + (System.currentTimeMillis() + 1000)
                        + ",\"msgContent\":" + new Gson().toJson(order) + "}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the call screen opens", started);
        assertEquals(CallVideoActivity.class.getName(), started.getComponent().getClassName());
        CallVideoActivity screen = AppTestSupport.launch(started);
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("用户2001"));
        assertTrue(AppTestSupport.visibleTexts().contains("邀请你视频通话"));

        AppTestSupport.click(AppTestSupport.findShown(screen, "iv_right"));          // answer
        String orderNumber = (String) order.get("orderNumber");
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        AppTestSupport.await(() -> engine != null && !engine.playingStreamIDs.isEmpty());
        assertEquals("answered on the server", "answered", YamiServerStandIn.callOrderState(orderNumber));
        assertEquals("my video is published", order.get("roomId") + "-" + me, engine.publishingStreamID);
        assertEquals("the caller's video plays", order.get("roomId") + "-" + caller, engine.playingStreamIDs.get(0));
        assertTrue(AppTestSupport.visibleTexts().contains("礼物"));
        TextView time = (TextView) AppTestSupport.findShown(screen, "tv_time");
        AppTestSupport.await(() -> time.getText().toString().matches("00:0[1-9]"));
        assertTrue("the call time runs: " + time.getText(), time.getText().toString().matches("00:0[1-9]"));

        AppTestSupport.click(AppTestSupport.findShown(screen, "iv_center"));         // hang up
        AppTestSupport.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertNull("the room is left", engine.roomID);
    }
}
