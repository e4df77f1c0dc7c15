/*
 * Follows an unanswered video call to its result page. Two users sign in in the background, camera
 * and microphone are granted, and the second user calls the first. The order comes from a blocking
 * getReceiverState call and goes to MediaCallKit.startVideoCall, and the intent it starts is
 * launched as the call screen. The call screen opens the result page by itself. The test then
 * follows that page's confirm button and rules dialog to the speed-match page.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.msg.activity.CallVideoActivity;
import com.cybetra.yami.ui.msg.activity.CallVideoResultActivity;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;
import com.cybetra.yami.ui.speedmatch.activity.SpeedMatchMainActivity;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.YamiServerStandIn;

/**
 * J-CALL-4: a video call to a callee who is offline ends on the call result page (the end of an unanswered video
 * call in CallVideoActivity), whose "continue quick match" goes to the speed-match rules and the matching page.
 */
@RunWith(RobolectricTestRunner.class)
public class CallVideoResultTest {
    static {
        AppTestSupport.init();
    }

    @Before
    public void ringtoneIsPlayable() {
        // ShadowMediaPlayer needs media info for each data source it is given; this provider
        // returns default info for any source, so the call screen's ringtone can load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void callToOfflineCalleeEndsOnResultPageThatKeepsMatching() {
        Application app = RuntimeEnvironment.getApplication();
        // This first sign-in creates the callee's account so customerIdOf can find it; the later
        // sign-in makes the caller the current user.
        BackgroundSignIn.signedIn("13814003001");
        String callee = YamiServerStandIn.customerIdOf("13814003001");
        MainActivity main = BackgroundSignIn.signedIn("13814003002").get();
        // The permissions are granted before the call screen starts, so it does not stop to ask
        // for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // the chat's video button: the order the presenter asks for, then the call screen for an offline callee
        MakePhoneCallBean order = ApiClient.getFeedApi().getReceiverState(ApiClient.createStringJsonBody(
                Collections.singletonMap("receiverId", callee))).toBlocking().first().data;
        MediaCallKit.startVideoCall(main, order, true);
        // Reading the next started activity takes the call screen's intent from the application's
        // queue.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallVideoActivity.class.getName(), started.getComponent().getClassName());
        CallVideoActivity call = AppTestSupport.launch(started);

        // No tap happens here: the call screen starts the result page on its own for an offline
        // callee.
        Intent result = AppTestSupport.nextStarted(call);
        assertNotNull("the result page follows", result);
        assertEquals(CallVideoResultActivity.class.getName(), result.getComponent().getClassName());
        // The call screen also finishes itself when it hands over to the result page.
        assertTrue(call.isFinishing());
        CallVideoResultActivity page = AppTestSupport.launch(result);
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("继续速配"));

        // tv_confirm opens the rules dialog, whose tv_submit starts the match.
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_confirm"));
        AppTestSupport.await(() -> AppTestSupport.findShown(page, "tv_submit") != null);
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_submit"));          // the video-match rules, confirmed
        Intent next = AppTestSupport.nextStarted(page);
        assertNotNull(next);
        assertEquals(SpeedMatchMainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check; the assertion's message names
        // the expected 2 as video matching.
        assertEquals("video matching", 2, next.getIntExtra(SpeedMatchMainActivity.MATCH_TYPE, -1));
    }
}
