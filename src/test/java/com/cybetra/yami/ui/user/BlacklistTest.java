/*
 * Blocks one user from his profile, then drives the blacklist page opened from
 * SystemSettingActivity. On that page the row opens his profile and the row's action button
 * unblocks him. rows counts the adapter's loaded data rather than laid-out views, and returns -1
 * while the list view is absent. Taps are preceded by UserCentreSteps.pauseBetweenClicks because
 * the app ignores clicks that come too soon. After the two logins the second account is the active
 * user, and that account does the blocking.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.msg.activity.BlackListActivity;
import com.cybetra.yami.ui.user.activity.SystemSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-USER-10: the blacklist page (from settings) lists whom I blocked on his profile; unblock and open profile. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    static {
        AppTestSupport.init();
    }

    private static int rows(BlackListActivity page) {
        RecyclerView list = (RecyclerView) UserCentreSteps.view(page, "home_rv");
        // -1 tells a missing list apart from an empty one, so an await on a count of 0 cannot pass
        // before the page has its list.
        return list == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static BlackListActivity openFromSettings() {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(settings, "black_list_ly"));
        // Launches the Intent the settings row started, so each call builds a fresh blacklist
        // page.
        return AppTestSupport.launch(AppTestSupport.nextStarted(settings));
    }

    private static View inRow(View row, String id) {
        // Resolves the id name at run time in the row's own package, which lets row views be named
        // by string.
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    @Test
    public void userBlockedOnHisProfileIsListedOpensHisProfileAndIsUnblocked() {
        AppTestSupport.startApp();
        UserCentreSteps.pauseBetweenClicks();        // the app drops clicks for 800 ms after its start-up
        // The first login only creates the account that will be blocked, and its customer id is
        // read before switching accounts.
        UserCentreSteps.login("13811001001");
        String him = YamiServerStandIn.customerIdOf("13811001001");
        UserCentreSteps.login("13811001002");

        // A plain Activity serves as the caller that PersonalHomePageActivity.Companion.start
        // needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalHomePageActivity.Companion.start(from, him, 1);
        PersonalHomePageActivity profile = AppTestSupport.launch(shadowOf(from).getNextStartedActivity());
        // Waiting for his nickname shows the profile has loaded before its menu is used.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户1001")));
        // Opening the report menu reveals the block option tapped next, then the confirm button is
        // found by its text.
        UserCentreSteps.tap(UserCentreSteps.view(profile, "iv_report"));
        UserCentreSteps.tap(AppTestSupport.findShown(profile, "tv_black_out"));
        assertTrue(UserCentreSteps.clickText("确认拉黑"));
        assertTrue(AppTestSupport.await(() -> UserTests.latestToast().contains("拉黑成功")));

        BlackListActivity page = openFromSettings();
        // Exactly one blocked user is expected in the loaded data.
        assertTrue(AppTestSupport.await(() -> rows(page) == 1));
        RecyclerView list = (RecyclerView) UserCentreSteps.view(page, "home_rv");
        // The row view exists only after the list lays out its data, hence a second wait after the
        // data count.
        AppTestSupport.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(inRow(row, "root_view"));
        Intent open = AppTestSupport.nextStarted(page);
        assertEquals(PersonalHomePageActivity.class.getName(), open.getComponent().getClassName());
        // The row opens the profile of the blocked account, whose id is passed as extra_user_id.
        assertEquals(him, open.getStringExtra("extra_user_id"));

        UserCentreSteps.pauseBetweenClicks();
        // The row view captured earlier is reused here, before the unblock removes it.
        UserCentreSteps.tap(inRow(row, "iv_opera"));
        assertTrue(AppTestSupport.await(() -> rows(page) == 0));
        assertNotNull("the empty view is back", UserCentreSteps.view(page, "layout_empty_view"));

        // A fresh page reloads from the server, so a count of zero shows the unblock was stored
        // there and not only removed locally.
        BlackListActivity again = openFromSettings();
        AppTestSupport.await(() -> UserCentreSteps.view(again, "layout_empty_view") != null);
        assertEquals("the server unblocked him", 0, rows(again));
    }
}
