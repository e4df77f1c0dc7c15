/*
 * Drives the settings page's log-out row twice on one activity, answering the confirmation dialog
 * first with cancel and then with the exit button. After each answer it checks the app session,
 * the RongIM session and whether the page is finishing. The login must come first, because the
 * session checks and the IM user id depend on it.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.activity.SystemSettingActivity;
import io.rong.imlib.RongIMClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-USER-6: logging out from the settings page (its other entries: SettingsPagesTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogOutTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void logOutAsksFirstThenEndsTheSessionAndOpensLogin() {
        String phone = "13811000601";
        UserCentreSteps.login(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        // The IM connection comes up after login, so the test waits until its current user id
        // equals the server's id for this phone; without this, the final null check could pass
        // without an IM session ever having existed.
        assertTrue(AppTestSupport.await(() -> me.equals(RongIMClient.getInstance().getCurrentUserId())));
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();

        UserCentreSteps.tap(UserCentreSteps.view(settings, "tv_out"));
        assertTrue(UserCentreSteps.clickText("取消"));
        UserCentreSteps.settle(500);
        assertTrue("cancel keeps me signed in", UserSession.isLoggedIn());
        assertFalse(settings.isFinishing());

        // The app drops a tap that comes within 800 ms of the last one, so without this pause the
        // second tap on the row would be ignored.
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(settings, "tv_out"));
        assertTrue(UserCentreSteps.clickText("退出"));
        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
        assertNull("the IM session ends too", RongIMClient.getInstance().getCurrentUserId());
        assertTrue(settings.isFinishing());
    }
}
