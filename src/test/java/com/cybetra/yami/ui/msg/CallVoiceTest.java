/*
 * Exercises the voice-call screen through RongCallClient under Robolectric. In the incoming case,
 * an audio call raised with a JSON extra must start an activity that resolves to
 * SingleCallActivity; that screen rings by vibration, is answered and is hung up. In the outgoing
 * case, a call placed through MediaCallKit.startVoipCall is checked for its target and order
 * number, and it must leave exactly one call record in the peer's history. Each test signs a user
 * in and grants RECORD_AUDIO and READ_PHONE_STATE before the call, and the hang-up after each test
 * ends any call still open.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;
import com.cybetra.yami.ui.msg.plugins.media.callkit.RongCallAction;
import com.cybetra.yami.ui.msg.plugins.media.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.YamiServerStandIn;

/** J-CALL-1 voice call on SingleCallActivity and J-CALL-3 incoming call ringing / notification (RongCall stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CallVoiceTest {
    static {
        // Runs AppTestSupport.init() once, when the class is loaded, before any test of the class
        // runs.
        AppTestSupport.init();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void ringtoneIsPlayable() {
        // Every data source gets an empty MediaInfo, so the shadow player can take the ringtone as
        // its source instead of failing for lack of info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void endCall() {
        // Ends any call a test left open, so no session carries into the next test's
        // getCallSession or started activities.
        RongCallClient.getInstance().hangUpCall();
    }

    /**
     * Takes the next activity start recorded on the application and fails the test if there is
     * none. It gives the intent an explicit class, checks that the class is SingleCallActivity and
     * launches it.
     */
    private SingleCallActivity openStartedCallScreen() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the call screen was started", started);
        // The class name comes from resolveActivity, so the intent has a component even if it was
        // started by action alone; the assertion below then compares class names.
        started.setClassName(app, app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals(SingleCallActivity.class.getName(), started.getComponent().getClassName());
        return AppTestSupport.launch(started);
    }

    /**
     * Returns the first shown TextView under root whose text contains the given text
     * (FIND_VIEWS_WITH_TEXT matches by containment, ignoring case), or null if none is shown.
     */
    private static TextView button(View root, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList<View>, and the double cast hands it the same list
        // object.
        root.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown() && v instanceof TextView) return (TextView) v;
        return null;
    }

    /**
     * Ringing is detected through the shadow Vibrator, which reports whether a vibration is in
     * progress.
     */
    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void incomingCallInForegroundRingsIsAnsweredAndHungUp() {
        BackgroundSignIn.signedIn("13800005101");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // The extra carries sendUser with an id and name plus an orderNumber; the name check below
        // expects the screen to show sendUser.name.
        RongCallSession call = RongCallClient.raiseIncomingCall("900001", RongCallCommon.CallMediaType.AUDIO,
                "{\"sendUser\":{\"userId\":\"900001\",\"name\":\"Caller Nine\"},\"orderNumber\":\"A1\"}");
        assertNotNull(call);
        SingleCallActivity screen = openStartedCallScreen();
        View root = screen.getWindow().getDecorView();
        assertTrue("rings", vibrating());
        assertTrue(AppTestSupport.visibleTexts().contains("Caller Nine"));
        assertNotNull("reject button", button(root, "拒绝"));

        // The answer button is looked up by the rc_voip_answer string resource rather than by a
        // literal, so the lookup follows the app's own text.
        button(root, screen.getString(com.cybetra.yami.R.string.rc_voip_answer)).performClick();
        // A positive active time marks the call as connected; waiting for it comes before the
        // vibration and timer checks, which only hold once connected.
        AppTestSupport.await(() -> call.getActiveTime() > 0);
        assertTrue("answered through the server's accept", call.getActiveTime() > 0);
        assertFalse("ringing stops once connected", vibrating());
        assertTrue(AppTestSupport.findShown(screen, "msg_tv_time").isShown());

        // Hanging up must both clear the client's session and finish the screen; the session is
        // checked at once, while finishing is awaited.
        button(root, "取消").performClick();
        assertNull(RongCallClient.getInstance().getCallSession());
        AppTestSupport.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incomingCallWithoutSenderInfoStillOpensTheCallScreen() {
        BackgroundSignIn.signedIn("13800005105");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // An empty JSON object has no sendUser, so the screen has to open without a caller name.
        assertNotNull(RongCallClient.raiseIncomingCall("900002", RongCallCommon.CallMediaType.AUDIO, "{}"));
        assertNotNull(openStartedCallScreen());
    }

    @Test
    public void outgoingVoiceCallHungUpLeavesCallRecordInTheChat() {
        BackgroundSignIn.signedIn("13800005103");
        String peer = YamiServerStandIn.customerIdOf("13800005103");
        ActivityController<MainActivity> me = BackgroundSignIn.signedIn("13800005104");
        // the conversation screen's call button: MediaCallKit with the Rong SINGLEAUDIO action
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // Clearing earlier starts means the next started activity can only come from
        // startVoipCall.
        shadowOf(app).clearNextStartedActivities();
        // "B7" is the order number, which the assertion below expects to find in the session's
        // extra as "orderNumber":"B7".
        MediaCallKit.startVoipCall(me.get(), peer, RongCallAction.ACTION_OUTGOING_CALL.getName(), "B7",
                RongCallCommon.CallMediaType.AUDIO, false);
        SingleCallActivity screen = openStartedCallScreen();
        RongCallSession call = RongCallClient.getInstance().getCallSession();
        assertNotNull("the call was placed", call);
        assertEquals(peer, call.getTargetId());
        assertTrue(call.getExtra().contains("\"orderNumber\":\"B7\""));
        // Waits until the timer view is shown before hanging up.
        AppTestSupport.await(() -> AppTestSupport.findShown(screen, "msg_tv_time") != null);

        button(screen.getWindow().getDecorView(), "取消").performClick();
        AppTestSupport.await(screen::isFinishing);
        // history(peer) reads the stored private messages with the peer, so a size of exactly one
        // means the hang-up stored a single call record.
        assertEquals("one call record is sent to the peer", 1, ChatSteps.history(peer).size());
        assertTrue(screen.isFinishing());
    }
}
