/*
 * Signs a phone in through BackgroundSignIn and waits for MQTT to connect. It then has
 * RongIMClient report a login elsewhere for that customer id. The app is expected to show the
 * relogin prompt, end the session and disconnect MQTT. Clicking relogin must start MainActivity on
 * tab 0 plus LoginActivity and remove the prompt. Every effect is awaited, because it lands on the
 * main looper or another thread.
 */
package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.utils.MqttManager;
import io.rong.imlib.RongIMClient;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/**
 * J-BG-6: signing in on another device kicks this one offline (App's Rong status listener, UserExitHandler
 * message 2): the session ends with a relogin prompt, MQTT stops, and "relogin" opens the home tab and the login
 * screen. (Session expiry, message 6, is SignedApiClientTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundForcedLogoutTest {
    static {
        AppTestSupport.init();
    }

    private static final String PROMPT = "当前用户在其他设备上登录，请确保信息安全";

    @Test
    public void signInOnAnotherDeviceEndsTheSessionWithAReloginPrompt() {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundSignIn.signedIn("13814006001");
        String me = YamiServerStandIn.customerIdOf("13814006001");
        assertTrue(UserSession.isLoggedIn());
        // MQTT must be up before the kick, otherwise the later disconnect check would pass
        // trivially.
        AppTestSupport.await(() -> MqttManager.getInstance().isConnected());

        RongIMClient.connectElsewhere(me);
        // The prompt is found by text across all windows, because it appears as a dialog window
        // rather than on a screen.
        AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains(PROMPT));
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains(PROMPT));
        assertFalse("the session is ended", UserSession.isLoggedIn());
        AppTestSupport.await(() -> !MqttManager.getInstance().isConnected());
        assertFalse("MQTT stops with the session", MqttManager.getInstance().isConnected());

        // Drops the starts left over from signing in, so only the starts from relogin are counted.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(UserCentreSteps.clickText("重新登录"));
        Set<String> started = new TreeSet<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Pairs each class with its tab extra, which is null when missing; for example,
            // LoginActivity gives LoginActivity:null.
            started.add(i.getComponent().getClassName() + ":" + i.getStringExtra("extra_jump_tab_home"));
        }
        // Set equality ignores order, so comparing the TreeSet with Set.of checks exactly these
        // two starts, with no others.
        assertEquals("the home tab and the login screen",
                Set.of(MainActivity.class.getName() + ":0", LoginActivity.class.getName() + ":null"), started);
        assertFalse(AppTestSupport.visibleTexts().contains(PROMPT));
    }
}
