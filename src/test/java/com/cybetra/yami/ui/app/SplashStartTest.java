/*
 * Starts SplashActivity as the launcher would and drives the privacy consent dialog. launch
 * resolves the launcher intent through the package manager and asserts it lands on SplashActivity,
 * so the manifest entry is covered too. Agreeing should store the consent flag in Hawk and start
 * LoginActivity, while refusing should finish the splash with nothing started. Back should leave
 * the dialog up, and a pause and resume after agreeing must not start login a second time.
 */
package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J-START-1..3: App start, privacy consent and the splash's way on, from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    static {
        AppTestSupport.init();
    }

    private SplashActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If no activity answers the launcher intent, get(0) throws and the test errors before the
        // class check.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), name);
        // Reuses the launcher intent, so the splash receives the MAIN action and LAUNCHER category
        // a real start would carry.
        return Robolectric.buildActivity(SplashActivity.class, launch.setClassName(RuntimeEnvironment.getApplication(), name))
                .setup().get();
    }

    @Test
    public void firstStartAsksConsentThenGoesToLogin() {
        SplashActivity splash = launch();
        // Null if the consent dialog's agree button is not shown, which the next line turns into a
        // clear failure.
        View agree = AppTestSupport.findShown(splash, "dia_confirm");
        assertNotNull("privacy consent shows on a first start", agree);
        agree.performClick();
        Intent next = AppTestSupport.nextStarted(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default false makes a missing key fail, so the flag must actually have been written
        // by the click.
        assertTrue((Boolean) Hawk.get("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", false));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = launch();
        View refuse = AppTestSupport.findShown(splash, "dia_cancel");
        assertNotNull(refuse);
        refuse.performClick();
        // Finishing may follow the click asynchronously, so the test waits for it before
        // asserting.
        AppTestSupport.await(splash::isFinishing);
        assertTrue(splash.isFinishing());
        // Refusing must leave no started activity behind.
        assertNull(AppTestSupport.nextStarted(splash));
    }

    @Test
    public void backKeepsConsentAndResumingAfterItGoesToLoginOnce() {
        // Uses a plain MAIN intent without the launcher category; the consent dialog is still
        // expected.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName())).setup();
        // The most recent dialog is the consent dialog the splash showed during setup.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.onBackPressed();
        assertTrue("back does not close the consent dialog", consent.isShowing());
        AppTestSupport.findShown(c.get(), "dia_confirm").performClick();
        // nextStarted consumes the login intent, so only a second start could appear in the check
        // below.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(c.get()).getComponent().getClassName());
        // Runs the pause and resume path again after consent has been given.
        c.pause().resume();    // e.g. after the phone-state permission prompt
        long until = System.currentTimeMillis() + 3000;
        // Lets 3000 ms of wall time pass, so any delayed second start has time to be queued.
        AppTestSupport.await(() -> System.currentTimeMillis() > until);
        assertNull("login is started only once", shadowOf(c.get()).getNextStartedActivity());
    }
}
