/*
 * Covers two real-name steps against YamiServerStandIn. VerifyPhoneActivity, opened with the
 * real-name business type, must send a code to the logged-in phone and refuse a wrong code. On the
 * right code it must open RealNameActivity and close. RealNameActivity must send the typed name
 * and ID number to the server, then show RealNameSuccessActivity. Each test logs in a fresh phone
 * number, so the server's code and identityAudit entries belong to that test alone.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.RealNameActivity;
import com.cybetra.yami.ui.user.activity.RealNameSuccessActivity;
import com.cybetra.yami.ui.user.activity.VerifyPhoneActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-REAL-4 (verify my bound phone by SMS, then real name) and J-REAL-3 (real-name submission). */
@RunWith(RobolectricTestRunner.class)
public class RealNameAndPhoneVerifyTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void boundPhoneIsCheckedByCodeThenRealNameOpens() {
        String phone = "13800051101";
        AppTestSupport.loginByPhone(phone);
        // BIZ_TYPE_REAL_NAME is the type under which a verified code leads on to RealNameActivity,
        // as the later assertion checks.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class)
                .putExtra(VerifyPhoneActivity.BIZ_TYPE_KEY, VerifyPhoneActivity.BIZ_TYPE_REAL_NAME);
        VerifyPhoneActivity page = Robolectric.buildActivity(VerifyPhoneActivity.class, open).setup().get();
        // The code is sent when the page opens, not on a tap, so the test waits for it before
        // reading it.
        AppTestSupport.await(() -> YamiServerStandIn.smsCode(phone) != null);
        String code = YamiServerStandIn.smsCode(phone);
        assertNotNull("opening the page sends a code to my phone", code);

        EditText field = (EditText) AppTestSupport.findShown(page, "pw_et");
        // Whichever of two fixed values differs from the sent code, so this submission must fail.
        field.setText(code.equals("1111") ? "2222" : "1111");
        AppTestSupport.click(AppTestSupport.findShown(page, "iv_submit"));
        AppTestSupport.await(() -> UserTests.latestToast().contains("验证码错误"));
        assertFalse("a wrong code keeps the page", page.isFinishing());

        field.setText(code);
        AppTestSupport.click(AppTestSupport.findShown(page, "iv_submit"));
        // Checked without a wait, so the right code must already have started the next page when
        // this runs.
        Intent next = AppTestSupport.nextStarted(page);
        assertNotNull(next);
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void realNameIsSubmittedAndTheResultShows() {
        String phone = "13800051102";
        AppTestSupport.loginByPhone(phone);
        RealNameActivity page = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // The form fields may not be there at once, so the test waits for them before typing.
        AppTestSupport.await(() -> AppTestSupport.findShown(page, "et_name") != null);
        ((EditText) AppTestSupport.findShown(page, "et_name")).setText("张三");
        ((EditText) AppTestSupport.findShown(page, "et_idcard")).setText("110101199003074514");
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_submit"));
        // identityAudit stays null until the submission reaches the server.
        AppTestSupport.await(() -> YamiServerStandIn.user(YamiServerStandIn.customerIdOf(phone)).get("identityAudit") != null);
        // The user map holds untyped values, so the nested audit map needs an unchecked cast.
        @SuppressWarnings("unchecked")
        Map<String, Object> audit = (Map<String, Object>) YamiServerStandIn.user(YamiServerStandIn.customerIdOf(phone)).get("identityAudit");
        assertNotNull("the server got the submission", audit);
        assertEquals("张三", audit.get("realName"));
        // The 18-character ID number must arrive exactly as it was typed.
        assertEquals("110101199003074514", audit.get("credentialsNum"));
        Intent result = AppTestSupport.nextStarted(page);      // after the waiting step
        assertNotNull(result);
        assertEquals(RealNameSuccessActivity.class.getName(), result.getComponent().getClassName());
    }
}
