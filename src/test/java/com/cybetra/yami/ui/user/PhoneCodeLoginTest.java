/*
 * Logs in with a phone and SMS code on LoginCodeActivity, reading the issued code straight from
 * YamiServerStandIn. Each test uses its own phone number, so codes and accounts from one test do
 * not leak into the other. typeAndSend stores the code page in the page field, which the test then
 * fills in and submits, so it must run first in each test.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.cybetra.yami.ui.user.activity.UserEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-LOGIN-3 (and J-LOGIN-9's session): phone + SMS code login against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {
    static {
        AppTestSupport.init();
    }

    /**
     * Set by typeAndSend. JUnit creates a new instance per test, so a page never carries over
     * between tests.
     */
    private LoginCodeActivity page;

    private void typeAndSend(String phone) {
        page = AppTestSupport.requestCode(phone);   // phone typed, terms ticked, consent given, code asked
    }

    @Test
    public void newUserLogsInWithTheCodeAndCompletesProfile() {
        String phone = "13800000001";
        typeAndSend(phone);
        String code = YamiServerStandIn.smsCode(phone);
        assertNotNull("the server issued a code", code);
        ((EditText) AppTestSupport.findShown(page, "code_et")).setText(code);
        AppTestSupport.click(AppTestSupport.findShown(page, "phone_login_tv"));
        Intent next = AppTestSupport.nextStarted(page);
        assertNotNull(next);
        // A new user is sent to the profile editor rather than to the main screen.
        assertEquals(UserEditActivity.class.getName(), next.getComponent().getClassName());
        // the session holds the new user, who counts as logged in only once the profile is completed
        assertEquals(YamiServerStandIn.customerIdOf(phone), UserSession.getCustomerId());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = "13800000002";
        typeAndSend(phone);
        String code = YamiServerStandIn.smsCode(phone);
        // Whichever of two fixed values differs from the real code, so the login must fail.
        String wrong = code.equals("1111") ? "2222" : "1111";
        ((EditText) AppTestSupport.findShown(page, "code_et")).setText(wrong);
        AppTestSupport.click(AppTestSupport.findShown(page, "phone_login_tv"));
        // A null from nextStarted means the page stayed where it was and no screen was started.
        assertNull(AppTestSupport.nextStarted(page));
        assertFalse(UserSession.isLoggedIn());
    }
}
