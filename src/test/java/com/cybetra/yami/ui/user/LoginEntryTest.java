package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J-LOGIN-1 and J-LOGIN-2: the login entry opens the code page; one-key login can't open here, so it falls back to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void loggedOutEntryOpensCodePageAndOneKeyFailureFallsBackToIt() {
        Intent start = AppTestSupport.startApp();                  // logged out: the splash opens the login entry
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
        LoginActivity entry = AppTestSupport.launch(start);
        Intent codePage = AppTestSupport.nextStarted(entry);
        assertNotNull(codePage);
        assertEquals(LoginCodeActivity.class.getName(), codePage.getComponent().getClassName());
        // The ShanYan auth page reports it can't open: the entry relaunches the code page and closes.
        Intent fallback = AppTestSupport.nextStarted(entry);
        assertNotNull("the one-key failure path opens the SMS code page", fallback);
        assertEquals(LoginCodeActivity.class.getName(), fallback.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }
}
