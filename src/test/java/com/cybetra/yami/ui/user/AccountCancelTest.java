/*
 * Covers account cancellation from the account security screen. openCancellation clicks the cancel
 * entry, launches AccountCancelActivity and taps continue. The tests then find a dialog button by
 * its exact visible text across all windows. Keeping the account only finishes the page and leaves
 * the session's customer id unchanged. Confirming clears the customer id and starts both
 * LoginActivity and MainActivity, with the home tab extra set to "0".
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.AccountSafeSettingActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.activity.accountcancel.AccountCancelActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-LOGIN-8: account security opens cancellation; confirming it ends the session and goes to main tab 0 + login. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {
    static {
        AppTestSupport.init();
    }

    /**
     * Searches every window root WindowManagerGlobal holds, so buttons in dialogs outside the
     * activity's own window are found too; it returns the first match in window order, or null.
     */
    private static View shownWithText(String text) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = find(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Depth-first search; a view that is not shown ends the search of its whole subtree.
     */
    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        // contentEquals needs the full text to match, so a longer text that merely contains it is
        // not returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static AccountCancelActivity openCancellation() {
        AccountSafeSettingActivity security = Robolectric.buildActivity(AccountSafeSettingActivity.class).setup().get();
        AppTestSupport.click(AppTestSupport.findShown(security, "ll_account_cancel"));
        Intent next = AppTestSupport.nextStarted(security);
        assertEquals(AccountCancelActivity.class.getName(), next.getComponent().getClassName());
        AccountCancelActivity page = AppTestSupport.launch(next);
        // Continue is tapped here, so both tests start from the choice between keeping and
        // cancelling.
        AppTestSupport.click(AppTestSupport.findShown(page, "iv_continue"));
        return page;
    }

    @Test
    public void keepingTheAccountOnlyClosesThePage() {
        AppTestSupport.loginByPhone("13800051081");
        AccountCancelActivity page = openCancellation();
        AppTestSupport.click(shownWithText("不注销了"));
        assertTrue(page.isFinishing());
        // The session still holds the id of the user who logged in, so keeping the account does
        // not sign out.
        assertEquals(YamiServerStandIn.customerIdOf("13800051081"), UserSession.getCustomerId());
    }

    @Test
    public void confirmedCancellationEndsTheSession() {
        AppTestSupport.loginByPhone("13800051082");
        AccountCancelActivity page = openCancellation();
        View confirm = shownWithText("确认注销");
        assertNotNull(confirm);
        AppTestSupport.click(confirm);
        // Cancellation clears the session after the click is handled, so the test waits for the
        // empty id.
        AppTestSupport.await(() -> UserSession.getCustomerId().isEmpty());
        assertEquals("", UserSession.getCustomerId());
        Map<String, Intent> started = new HashMap<>();
        // Drains every started intent and keys it by class name; a later start of the same class
        // replaces the earlier one.
        for (Intent i; (i = shadowOf(page).getNextStartedActivity()) != null; ) started.put(i.getComponent().getClassName(), i);
        assertTrue("the login entry opens", started.containsKey(LoginActivity.class.getName()));
        // The main screen must be started with the home tab extra set to "0".
        assertEquals("0", started.get(MainActivity.class.getName()).getStringExtra("extra_jump_tab_home"));
    }
}
