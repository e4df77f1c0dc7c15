/*
 * Checks that login connects the RongIMClient singleton as the logged-in customer. It then forces
 * a reconnect with a refused token and proves the app recovers by itself. RxJava's computation
 * scheduler is swapped for a TestScheduler, so the app's delayed retry runs only when the test
 * advances the clock. The finally block restores the default scheduler, so later tests get real
 * timing.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.bean.User;
import io.rong.imlib.RongIMClient;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.server.YamiServerStandIn;

/** J-LOGIN-9: after login the IM is connected as the user; a stale IM token is renewed from the server and reconnects. */
@RunWith(RobolectricTestRunner.class)
public class SessionImConnectTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void loginConnectsImAndAStaleTokenIsRenewed() {
        String phone = "13800051091";
        AppTestSupport.loginByPhone(phone);
        String id = YamiServerStandIn.customerIdOf(phone);
        RongIMClient im = RongIMClient.getInstance();
        // Connecting is asynchronous, and the assertions after the wait confirm both the user id
        // and the CONNECTED status.
        AppTestSupport.await(() -> id.equals(im.getCurrentUserId()));
        assertEquals(id, im.getCurrentUserId());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, im.getCurrentConnectionStatus());

        // TestScheduler time moves only when advanced, so the retry cannot fire before the
        // stale-token state has been checked.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            // Dropping the live connection first makes the refresh below connect again, this time
            // with the stale token.
            im.disconnect();
            User user = UserSession.getCurrentUser();
            user.tokenCode = "stale-token";
            // Saved so that the refresh below reads the stale token from the session.
            UserSession.saveUser(user);
            UserSession.refreshUserInfo();              // connect fails: the token is refused
            // No user id yet, because the refused token left the client unconnected.
            assertEquals(null, im.getCurrentUserId());
            clock.advanceTimeBy(10, TimeUnit.SECONDS);  // the app's retry asks the server for a new token
            AppTestSupport.await(() -> id.equals(im.getCurrentUserId()));
        } finally {
            // Passing null restores RxJava's default computation scheduler.
            RxJavaHooks.setOnComputationScheduler(null);
        }
        assertEquals(id, im.getCurrentUserId());
        // The session now holds the renewed token rather than the stale one.
        assertNotEquals("stale-token", UserSession.getTokenCode());
    }
}
