/*
 * Logs in through the app's phone page, then calls the order API three times through RxUtils and
 * HttpCallback. The first updateUserInfo delivers its data. Logout drops the token on the server.
 * The repeated updateUserInfo then fails with 1004, which clears the session and makes the open
 * screen start the login and main screens and finish. Each callback writes into a one-element
 * array so that the condition given to await can read the result.
 */
package com.cybetra.yami.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.user.activity.AccountSafeSettingActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-START-5: the signed client unwraps a good answer's data; an expired session (1004) ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SignedApiClientTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void goodCallIsUnwrappedAndExpiredSessionLogsOut() {
        String phone = "13800051001";
        AppTestSupport.loginByPhone(phone);
        // Built before the failing call, so its shadow records the activities the session end
        // starts and its finishing can be checked.
        AccountSafeSettingActivity screen = Robolectric.buildActivity(AccountSafeSettingActivity.class).setup().get();

        UserInfoBean[] me = new UserInfoBean[1];
        RxUtils.subscribe(ApiClient.getOrderApi().updateUserInfo(), new HttpCallback<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                me[0] = data;
            }
        });
        AppTestSupport.await(() -> me[0] != null);
        assertNotNull("the data field reaches the callback", me[0]);
        // The id must equal the one the server gave this phone, proving the data field was
        // unwrapped.
        assertEquals(YamiServerStandIn.customerIdOf(phone), me[0].customerId);

        boolean[] out = new boolean[1];
        RxUtils.subscribe(ApiClient.getOrderApi().logout(), new HttpCallback<Object>() {
            @Override
            protected void onFinish() {
                out[0] = true;
            }
        });
        // Waits on onFinish, which ends the wait whether logout succeeds or fails.
        AppTestSupport.await(() -> out[0]);     // the server has dropped the session token

        int[] code = new int[1];
        RxUtils.subscribe(ApiClient.getOrderApi().updateUserInfo(), new HttpCallback<UserInfoBean>() {
            @Override
            protected void onFailure(String msg, int c) {
                code[0] = c;
            }
        });
        // Waits for both the code and the cleared customer id, in case the session is cleared
        // after the failure callback runs.
        AppTestSupport.await(() -> code[0] != 0 && UserSession.getCustomerId().isEmpty());
        assertEquals(1004, code[0]);
        assertEquals("the session is ended", "", UserSession.getCustomerId());
        Map<String, Intent> started = new HashMap<>();
        // Drains every start into a map keyed by class name; if a class starts twice, the later
        // intent wins.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) started.put(i.getComponent().getClassName(), i);
        assertTrue("the login entry opens", started.containsKey(LoginActivity.class.getName()));
        assertEquals("0", started.get(MainActivity.class.getName()).getStringExtra("extra_jump_tab_home"));
        assertTrue(screen.isFinishing());
    }
}
