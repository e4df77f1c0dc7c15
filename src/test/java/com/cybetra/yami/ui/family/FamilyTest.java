/*
 * Drives the family screens under Robolectric: each test signs in with its own phone number,
 * builds the family home, create and settings activities, and checks what they show once the
 * server's answers arrive. createFamily is the shared path. It taps the home's create card,
 * follows the recorded intent into the create page, types a name, supplies the avatar URL as an
 * EventBus event so submit is enabled, and confirms the success dialog. familyIdOf then reads the
 * family id back out of a newly built home. Every tap sleeps past the click throttle and then runs
 * the main looper, so a test that uses it is slow but sees the click's effects at once.
 */
package com.cybetra.yami.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.family.activity.CreateFamilyActivity;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.family.activity.FamilySettingActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import standin.server.YamiServerStandIn;

/** J-FAMILY-1..3: family home, create behind its gate (the server refuses a second family), settings rename. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    static {
        // Runs once, before any test in the class, so the app's test environment exists before the
        // first activity is built.
        AppTestSupport.init();
    }

    /** Taps once the app's 800 ms click throttle (wall clock) has passed, then runs the main looper. */
    public static void tap(View v) {
        try {
            // 850 ms clears the 800 ms throttle with a 50 ms margin; a shorter wait could make the
            // app drop the click as a repeat of the previous one.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than letting a click go out too early.
            throw new AssertionError(e);
        }
        v.performClick();
        // Idling runs the main-thread work the click posted, such as started activities or shown
        // dialogs, before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in by phone + SMS code on the app's login page (accepting the first-run privacy dialog). */
    public static Intent login(String phone) {
        return UserCentreSteps.loginOnce(phone);
    }

    private static String text(android.app.Activity a, String id) {
        View v = AppTestSupport.findShown(a, id);
        // Gives null both when no view with that id is shown and when it is not a TextView, so
        // callers comparing an expected string with equals keep waiting instead of throwing.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Logs in, creates a family named {@code name} through the home's create card; returns the home controller. */
    public static ActivityController<FamilyMainActivity> createFamily(String phone, String name) {
        login(phone);
        // setup takes the home through create, start and resume, and the home then asks the server
        // for the user's family.
        ActivityController<FamilyMainActivity> home = Robolectric.buildActivity(FamilyMainActivity.class).setup();
        assertTrue("no family yet: the create card shows",
                AppTestSupport.await(() -> AppTestSupport.findShown(home.get(), "layout_create_family") != null));
        tap(AppTestSupport.findShown(home.get(), "layout_create_family"));
        // Robolectric records the started intent rather than opening the page, so the intent is
        // taken here and built by hand, keeping its extras.
        Intent next = AppTestSupport.nextStarted(home.get());
        assertNotNull("the gate lets a user without a family through", next);
        assertEquals(CreateFamilyActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CreateFamilyActivity> ctl = Robolectric.buildActivity(CreateFamilyActivity.class, next).setup();
        CreateFamilyActivity page = ctl.get();
        ((EditText) AppTestSupport.findShown(page, "et_family_name")).setText(name);
        View submit = AppTestSupport.findShown(page, "tv_submit");
        // A typed name alone does not enable submit; an avatar is required as well.
        assertFalse("no avatar yet", submit.isEnabled());
        // The create page receives the avatar URL as an EventBus event under this tag, and it
        // enables submit once the event arrives.
        EventBus.getDefault().post(YamiServerStandIn.baseUrl() + "upload/family.png", "FAMILY_AVATAR_URL");
        assertTrue(submit.isEnabled());
        tap(submit);
        // The success dialog appears only after the server accepts the request, so its OK button
        // is awaited.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(page, "btnOk") != null));
        tap(AppTestSupport.findShown(page, "btnOk"));   // the success dialog opens the family's H5 home
        assertTrue(page.isFinishing());
        // Only the create page is torn down; the home controller stays alive and is returned, so
        // the caller can resume or destroy it.
        ctl.pause().stop().destroy();
        return home;
    }

    @Test
    public void createdFamilyShowsOnHomeAndSecondCreateIsRefused() {
        ActivityController<FamilyMainActivity> home = createFamily("13800006001", "星河家族");
        // The home last loaded while the user had no family, so the name and card checks below
        // depend on this reload.
        home.pause().resume();                                     // back on the home: read from the server
        assertTrue(AppTestSupport.await(() -> "星河家族".equals(text(home.get(), "tv_family_name"))));
        assertTrue(AppTestSupport.findShown(home.get(), "cl_family").isShown());

        // the server refuses a second family for the same user; the page stays and says why
        CreateFamilyActivity again = Robolectric.buildActivity(CreateFamilyActivity.class).setup().get();
        ((EditText) AppTestSupport.findShown(again, "et_family_name")).setText("第二家族");
        EventBus.getDefault().post(YamiServerStandIn.baseUrl() + "upload/family2.png", "FAMILY_AVATAR_URL");
        // This create page is built without going through the home's gate, so only the server can
        // refuse the second family.
        tap(AppTestSupport.findShown(again, "tv_submit"));
        // There is no dialog to wait for, so the test waits a fixed 3000 ms for the server's reply
        // before checking that nothing appeared.
        UserCentreSteps.settle(3000);
        assertNull("no success dialog", AppTestSupport.findShown(again, "btnOk"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void leaderRenamesFamilyInSettings() {
        // The home returned by createFamily is closed at once, because only the family stored on
        // the server matters here.
        createFamily("13800006011", "旧名家族").pause().stop().destroy();
        // The id comes from the signed-in user's home data, and that user is still the one who
        // just created the family.
        String familyId = familyIdOf("13800006011");
        FamilySettingActivity settings = Robolectric.buildActivity(FamilySettingActivity.class,
                new Intent().putExtra(FamilySettingActivity.Companion.getFamilyIdKey(), familyId)).setup().get();
        assertTrue(AppTestSupport.await(() -> "旧名家族".equals(text(settings, "tv_family_name"))));
        // The assertion's message ties tv_apply_review to the leader's group, so finding it shows
        // the creator is treated as leader.
        assertNotNull("the leader sees the leader's group", AppTestSupport.findShown(settings, "tv_apply_review"));

        // Tapping the shown name opens the rename dialog that holds et_nick_name.
        tap(AppTestSupport.findShown(settings, "tv_family_name"));
        AppTestSupport.await(() -> AppTestSupport.findShown(settings, "et_nick_name") != null);
        EditText input = (EditText) AppTestSupport.findShown(settings, "et_nick_name");
        input.setText("   ");
        // The same input field is reused for the second attempt, so the dialog must still be open
        // after the blank name is refused.
        tap(AppTestSupport.findShown(settings, "tv_submit"));  // blank: refused on the page
        input.setText("新名家族");
        tap(AppTestSupport.findShown(settings, "tv_submit"));
        assertTrue(AppTestSupport.await(() -> "新名家族".equals(text(settings, "tv_family_name"))));

        // A newly built settings page shows that the new name came back from the server and was
        // not only set locally on the old page.
        FamilySettingActivity reopened = Robolectric.buildActivity(FamilySettingActivity.class,
                new Intent().putExtra(FamilySettingActivity.Companion.getFamilyIdKey(), familyId)).setup().get();
        assertTrue(AppTestSupport.await(() -> "新名家族".equals(text(reopened, "tv_family_name"))));
    }

    @Test
    public void refusedRenameKeepsTypedName() {
        // Only a login; this user creates no family.
        login("13800006013");
        // settings opened for a family the server no longer has: it refuses the rename (5002)
        FamilySettingActivity settings = Robolectric.buildActivity(FamilySettingActivity.class,
                new Intent().putExtra(FamilySettingActivity.Companion.getFamilyIdKey(), "987654321")).setup().get();
        tap(AppTestSupport.findShown(settings, "tv_family_name"));
        AppTestSupport.await(() -> AppTestSupport.findShown(settings, "et_nick_name") != null);
        EditText input = (EditText) AppTestSupport.findShown(settings, "et_nick_name");
        input.setText("拒绝家族");
        AppTestSupport.click(AppTestSupport.findShown(settings, "tv_submit"));
        UserCentreSteps.settle(3000);                                       // the server's refusal arrives
        // The input still being shown means the refusal left the dialog open.
        assertNotNull("the dialog stays open", AppTestSupport.findShown(settings, "et_nick_name"));
        assertEquals("拒绝家族", input.getText().toString());
    }

    /** The family the signed-in user of {@code phone} belongs to, as the family home reads it from the server. */
    public static String familyIdOf(String phone) {
        ActivityController<FamilyMainActivity> ctl = Robolectric.buildActivity(FamilyMainActivity.class).setup();
        // The home keeps the server's answer in its private field userFamilyHome, which is polled
        // by reflection, so renaming that field breaks this helper.
        AppTestSupport.await(() -> ReflectionHelpers.getField(ctl.get(), "userFamilyHome") != null);
        UserFamilyHomeBean b = ReflectionHelpers.getField(ctl.get(), "userFamilyHome");
        ctl.pause().stop().destroy();
        // b stays null when the wait times out without an answer, and the helper then returns
        // null.
        return b == null ? null : b.familyId;
    }
}
