/*
 * Covers both sides of a video call on CallVideoActivity. In the incoming test, an order is built
 * with YamiServerStandIn.callOrder and delivered to the callee through RongIMClient.deliverMessage
 * as a system message, and the test drives the call screen that the push starts. In the outgoing
 * test, the order comes from getReceiverState, MediaCallKit starts the call, and a CALL_CHOICE
 * push then reports the callee's answer. Both tests read the stream ids of ZegoExpressEngine, each
 * named room id, "-", customer id, and then check the order's state on the server.
 */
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
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.msg.activity.CallVideoActivity;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;
import com.garrolia.pick.im.RYSystemMessage;
import com.google.gson.Gson;
import im.zego.zegoexpress.ZegoExpressEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.YamiServerStandIn;

/**
 * J-CALL-2 video call: pushed to the callee (VIDEO_CALL_ORDER), it rings on the call screen, is answered with video
 * both ways and hung up; placed by the caller, the callee's answer starts the video, and the caller's hang-up ends
 * the order on the server (billing) and leaves a call record in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CallVideoTest {
    static {
        AppTestSupport.init();
    }

    @Before
    public void ringtoneIsPlayable() {
        // Without media info for its source, the shadow media player cannot load the ringtone the
        // call screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void pushedVideoCallIsAnsweredWithVideoAndHungUp() {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundSignIn.signedIn("13814002001");
        String caller = YamiServerStandIn.customerIdOf("13814002001");
        // The second sign-in makes this user the one who receives the pushed order.
        BackgroundSignIn.signedIn("13814002002");
        String me = YamiServerStandIn.customerIdOf("13814002002");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // the caller's order, pushed by the server to the callee as a system message
        Map<String, Object> order = YamiServerStandIn.callOrder(caller, me);
        // bizType in the JSON selects the video-call-order handler, and msgContent carries the
        // order map serialized by Gson.
        RongIMClient.deliverMessage(me, Conversation.ConversationType.SYSTEM, "system", "system", new RYSystemMessage(
                "{\"bizType\":\"CHAT_SWEET:VIDEO_CALL_ORDER\",\"timestamp\":" + (System.currentTimeMillis() + 1000)
                        + ",\"msgContent\":" + new Gson().toJson(order) + "}"));
        // The delivered message alone starts the call screen; its intent is built with a
        // controller so the screen can be destroyed at the end.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the call screen opens", started);
        assertEquals(CallVideoActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CallVideoActivity> call = Robolectric.buildActivity(CallVideoActivity.class, started).setup();
        CallVideoActivity screen = call.get();
        // The failure message lists the visible texts; the caller's nickname must be among them.
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("用户2001"));
        assertTrue(AppTestSupport.visibleTexts().contains("邀请你视频通话"));

        AppTestSupport.click(AppTestSupport.findShown(screen, "iv_right"));          // answer
        String orderNumber = (String) order.get("orderNumber");
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        // engine is read once, before the wait, so the null check only guards the lambda; the wait
        // ends when the first remote stream plays.
        AppTestSupport.await(() -> engine != null && !engine.playingStreamIDs.isEmpty());
        // callOrderState reads the order's state from YamiServerStandIn by its order number.
        assertEquals("answered on the server", "answered", YamiServerStandIn.callOrderState(orderNumber));
        // For a room id R and a customer id C, the expected stream id is "R-C".
        assertEquals("my video is published", order.get("roomId") + "-" + me, engine.publishingStreamID);
        assertEquals("the caller's video plays", order.get("roomId") + "-" + caller, engine.playingStreamIDs.get(0));
        assertTrue(AppTestSupport.visibleTexts().contains("礼物"));
        TextView time = (TextView) AppTestSupport.findShown(screen, "tv_time");
        // The pattern accepts 00:01 through 00:09, so the timer must have ticked at least once;
        // the next line asserts because await's result is not checked.
        AppTestSupport.await(() -> time.getText().toString().matches("00:0[1-9]"));
        assertTrue("the call time runs: " + time.getText(), time.getText().toString().matches("00:0[1-9]"));

        AppTestSupport.click(AppTestSupport.findShown(screen, "iv_center"));         // hang up
        AppTestSupport.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Leaving the room clears the engine's roomID.
        assertNull("the room is left", engine.roomID);
        // The controller finishes the activity's lifecycle, so the screen is destroyed before the
        // test ends.
        call.pause().stop().destroy();
    }

    @Test
    public void outgoingVideoCallAnsweredThenHungUpEndsTheOrderAndLeavesACallRecord() {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundSignIn.signedIn("13814002003");
        String callee = YamiServerStandIn.customerIdOf("13814002003");
        MainActivity main = BackgroundSignIn.signedIn("13814002004").get();
        String me = YamiServerStandIn.customerIdOf("13814002004");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // the chat's video button: the order the presenter asks for, then the call screen (ConversationActivity.startVideoCall)
        MakePhoneCallBean order = ApiClient.getFeedApi().getReceiverState(ApiClient.createStringJsonBody(
                Collections.singletonMap("receiverId", callee))).toBlocking().first().data;
        MediaCallKit.startVideoCall(main, order, false);
        ActivityController<CallVideoActivity> call =
                Robolectric.buildActivity(CallVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CallVideoActivity screen = call.get();
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        // The caller publishes its own stream before the callee answers.
        assertEquals("my video goes out while it rings", order.getRoomId() + "-" + me, engine.publishingStreamID);

        // the callee answered: the server's call-choice push
        RongIMClient.deliverMessage(me, Conversation.ConversationType.SYSTEM, "system", "system", new RYSystemMessage(
                "{\"bizType\":\"CHAT_SWEET:CALL_CHOICE\",\"timestamp\":" + (System.currentTimeMillis() + 1000)
                        + ",\"msgContent\":{\"orderNumber\":\"" + order.getOrderNumber() + "\",\"matchOrderType\":2,\"status\":0,"
                        + "\"initiativeId\":\"" + me + "\",\"receiverId\":\"" + callee + "\"}}"));
        // Remote playback starts only after this push arrives.
        AppTestSupport.await(() -> !engine.playingStreamIDs.isEmpty());
        assertEquals("the callee's video plays", order.getRoomId() + "-" + callee, engine.playingStreamIDs.get(0));

        AppTestSupport.click(AppTestSupport.findShown(screen, "iv_center"));         // hang up
        AppTestSupport.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // After an answered call, the caller's hang-up moves the order to ended, not just answered
        // as in the incoming test.
        assertEquals("the order is ended on the server", "ended", YamiServerStandIn.callOrderState(order.getOrderNumber()));
        // ChatSteps.history reads the chat with the callee, which must hold exactly one message,
        // the call record.
        assertEquals("one call record is sent to the callee", 1, ChatSteps.history(callee).size());
        call.pause().stop().destroy();
    }
}
