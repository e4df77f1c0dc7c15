/*
 * Checks the settings page and three pages it opens, each for a freshly logged-in user. The tests
 * cover which rows exist and which activity each row starts, and that the notification switches
 * persist. They also check that turning notifications off sets RongIM quiet hours for the whole
 * day, and that hiding defenders on the privacy page is stored. Persistence is checked by building
 * a new instance of the same page and reading its switches.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.msg.activity.BlackListActivity;
import com.cybetra.yami.ui.user.activity.AboutUsActivity;
import com.cybetra.yami.ui.user.activity.AccountSafeSettingActivity;
import com.cybetra.yami.ui.user.activity.ChatChargeSettingActivity;
import com.cybetra.yami.ui.user.activity.NewMsgNotifySettingActivity;
import com.cybetra.yami.ui.user.activity.PrivacySettingActivity;
import com.cybetra.yami.ui.user.activity.RealNameActivity;
import com.cybetra.yami.ui.user.activity.SystemSettingActivity;
import io.rong.imlib.RongIMClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings entries (J-USER-6) and the pages they open: notifications (J-USER-7), privacy (J-USER-9), about (J-USER-11). */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    static {
        AppTestSupport.init();
    }

    /**
     * Gives null when the switch is hidden, because UserCentreSteps.view filters out views that
     * are not shown.
     */
    private static CompoundButton switchOf(android.app.Activity a, String id) {
        return (CompoundButton) UserCentreSteps.view(a, id);
    }

    @Test
    public void settingsEntriesOpenTheirPagesAndAboutShowsTheVersion() {
        UserCentreSteps.login("13800200602");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // Each pair holds a row's id name and the activity class its tap must start; the about row
        // comes last, so the intent left in next afterwards is the one for the about page.
        String[][] entries = {{"black_list_ly", BlackListActivity.class.getName()},
                {"ll_new_message_setting", NewMsgNotifySettingActivity.class.getName()},
                {"ll_privacy_setting", PrivacySettingActivity.class.getName()},
                {"ll_chat_income_setting", ChatChargeSettingActivity.class.getName()},
                {"ll_account_safe", AccountSafeSettingActivity.class.getName()},
                {"ll_real_name_auth", RealNameActivity.class.getName()},
                {"ll_about", AboutUsActivity.class.getName()}};
        // These id names must resolve to no shown view; view returns null both for an id absent
        // from the layout and for a hidden view.
        for (String bare : new String[]{"ll_account", "ll_online_player_fillter", "ll_juvenile_protection"}) {
            assertNull("no row without a page: " + bare, UserCentreSteps.view(settings, bare));
        }
        Intent next = null;
        for (String[] e : entries) {
            // Every row tap needs the 800 ms click guard to have passed, otherwise the tap is
            // dropped.
            UserCentreSteps.pauseBetweenClicks();
            UserCentreSteps.tap(UserCentreSteps.view(settings, e[0]));
            next = AppTestSupport.nextStarted(settings);
            // The row id is the assertion message, so a failure names the row that opened the
            // wrong page.
            assertEquals(e[0], e[1], next.getComponent().getClassName());
        }
        // next holds the about row's intent, which is actually launched here so its version label
        // can be read.
        AboutUsActivity about = AppTestSupport.launch(next);
        assertEquals("V1.6.1", ((TextView) UserCentreSteps.view(about, "tv_version")).getText().toString());
    }

    @Test
    public void notificationSwitchesAreKeptAndTurningOffSetsAllDayQuietHours() {
        UserCentreSteps.login("13800200701");
        NewMsgNotifySettingActivity page = Robolectric.buildActivity(NewMsgNotifySettingActivity.class).setup().get();
        assertTrue(switchOf(page, "cb_new_msg_notify").isChecked());
        // The tap goes to the row's overlay view, not the switch; the switch change is awaited
        // rather than read at once.
        UserCentreSteps.tap(UserCentreSteps.view(page, "view_new_msg_notify"));
        assertTrue(AppTestSupport.await(() -> !switchOf(page, "cb_new_msg_notify").isChecked()));
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(page, "view_sound"));
        assertFalse(switchOf(page, "cb_sound").isChecked());

        String[] quiet = new String[1];
        int[] span = new int[1];
        // The callback fills one-element arrays because an anonymous class can only capture
        // effectively final locals; the assertions right below read them synchronously, so they
        // rely on the callback having run by then.
        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                quiet[0] = startTime;
                span[0] = spanMinutes;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals("00:00:00", quiet[0]);
        // 23 * 60 + 59 = 1379 minutes; starting at 00:00:00, this span reaches 23:59.
        assertEquals(23 * 60 + 59, span[0]);

        // A new activity reads the stored settings, so these checks see the persisted values
        // rather than the first page's views.
        NewMsgNotifySettingActivity again = Robolectric.buildActivity(NewMsgNotifySettingActivity.class).setup().get();
        assertFalse(switchOf(again, "cb_new_msg_notify").isChecked());
        assertFalse(switchOf(again, "cb_sound").isChecked());
        assertTrue(switchOf(again, "cb_vibration").isChecked());
        assertNull("the detail row hides while notifications are off", UserCentreSteps.view(again, "cl_show_detail"));
    }

    @Test
    public void hidingMyDefendersIsSavedAndReadBack() {
        UserCentreSteps.login("13800200901");
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // The switch is awaited instead of read at once, because it is not checked right after
        // page setup.
        assertTrue("shown until I hide them", AppTestSupport.await(() -> switchOf(page, "sb_defend_visible").isChecked()));
        UserCentreSteps.tap(switchOf(page, "sb_defend_visible"));
        // Gives the save time to finish before the page is rebuilt to read it back.
        UserCentreSteps.settle(1500);

        PrivacySettingActivity again = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // Waiting for the other switch to turn checked shows the page has loaded its settings, so
        // the unchecked defender switch reflects the saved value rather than a page still loading.
        assertTrue(AppTestSupport.await(() -> switchOf(again, "sb_angel_visible").isChecked()));
        assertFalse(switchOf(again, "sb_defend_visible").isChecked());
    }
}
