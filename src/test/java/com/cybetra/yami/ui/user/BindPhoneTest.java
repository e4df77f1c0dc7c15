/*
 * Walks the two-screen phone binding flow on an account that is already logged in, and checks each
 * outcome against the user record held by YamiServerStandIn. BindPhoneActivity takes the new
 * number and starts BindPhoneSendCodeActivity, and by then the server holds an SMS code for that
 * number. On the same screen the test submits a code guaranteed to differ, then the real one.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.BindPhoneActivity;
import com.cybetra.yami.ui.user.activity.BindPhoneSendCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-LOGIN-7: bind a new phone with the SMS code sent to it; a wrong code binds nothing. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void phoneIsBoundWithItsCode() {
        AppTestSupport.loginByPhone("13800051071");
        // Looked up before binding, because the customer id stays the key to the record while its
        // phone changes.
        String id = YamiServerStandIn.customerIdOf("13800051071");
        String newPhone = "13800051072";
        BindPhoneActivity first = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) AppTestSupport.findShown(first, "et_phone")).setText(newPhone);
        AppTestSupport.click(AppTestSupport.findShown(first, "iv_next"));
        Intent next = AppTestSupport.nextStarted(first);
        assertNotNull(next);
        assertEquals(BindPhoneSendCodeActivity.class.getName(), next.getComponent().getClassName());
        String code = YamiServerStandIn.smsCode(newPhone);
        assertNotNull("a code was sent to the new phone", code);

        BindPhoneSendCodeActivity second = AppTestSupport.launch(next);
        EditText codeField = (EditText) AppTestSupport.findShown(second, "vcet_code");
        // Picks whichever of two fixed values differs from the issued code, so this submission is
        // always wrong.
        codeField.setText(code.equals("1111") ? "2222" : "1111");
        AppTestSupport.click(AppTestSupport.findShown(second, "iv_submit"));
        AppTestSupport.await(() -> UserTests.latestToast().contains("验证码错误"));
        // The page stays open after the rejected code, and the next check confirms the old phone
        // is still on record.
        assertFalse("a wrong code binds nothing", second.isFinishing());
        assertEquals("13800051071", YamiServerStandIn.user(id).get("phone"));

        codeField.setText(code);
        AppTestSupport.click(AppTestSupport.findShown(second, "iv_submit"));
        // await's own result is not used, so the finishing state is asserted separately right
        // after.
        AppTestSupport.await(second::isFinishing);
        assertTrue(second.isFinishing());
        // A correct code closes the first screen as well, not just the code screen.
        assertTrue("both bind screens close", first.isFinishing());
        assertEquals(newPhone, YamiServerStandIn.user(id).get("phone"));
    }
}
