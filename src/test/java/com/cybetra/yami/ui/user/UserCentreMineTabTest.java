/*
 * Exercises the main screen's Mine tab, bottom tab 2, with users set up through the real login
 * flow and follows sent through the app's API. Follows count for whoever is logged in at the time,
 * so the order of login and follow calls decides who follows whom. The helpers turn screen state
 * into values. text reads a label, and list and rows find a relation tab's RecyclerView and its
 * adapter size. rowView brings a row on screen, and openRelations taps a counter and launches the
 * page that tap starts.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.activity.FollowFansActivity;
import com.cybetra.yami.ui.user.activity.RechargeActivity;
import com.cybetra.yami.ui.user.activity.SystemSettingActivity;
import com.cybetra.yami.ui.user.bean.IntimacyBean;
import com.cybetra.yami.ui.user.fragment.FriendFragment;
import com.cybetra.yami.ui.user.fragment.IntimacyFragment;
import com.cybetra.yami.ui.user.fragment.UserCenterFragment;
import com.cybetra.yami.ui.user.fragment.dialog.FansFragment;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/**
 * The Mine tab (J-USER-1), the relation lists its counters open (J-USER-2) and the daily check-in it offers
 * (J-USER-15). Each test starts the app from its launcher first: the splash sets up the app's key-value store
 * anew, where the check-in keeps the day it was offered.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreMineTabTest {
    static {
        AppTestSupport.init();
    }

    /** From the launcher; the app drops clicks for 800 ms after its start-up (ClickUtils.initGuard). */
    private static void startApp() {
        AppTestSupport.startApp();
        UserCentreSteps.pauseBetweenClicks();
    }

    private static String text(MainActivity main, String id) {
        TextView v = (TextView) UserCentreSteps.view(main, id);
        // Null rather than an exception when the label is hidden or absent, so awaits on it just
        // keep polling.
        return v == null ? null : v.getText().toString();
    }

    /** The signed-in user follows {@code target} (as the profile's follow button asks the server). */
    private static void follow(String target) {
        Map<String, String> follow = new HashMap<>();
        follow.put("targetCustomerId", target);
        follow.put("status", "1");
        // toBlocking().first() waits for the server's answer, so the follow is recorded before the
        // caller logs in as someone else.
        ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(follow)).toBlocking().first();
    }

    private static String idOf(String phone) {
        // Logs in before the lookup, which leaves this phone's user signed in until the next
        // login.
        UserCentreSteps.login(phone);
        return YamiServerStandIn.customerIdOf(phone);
    }

    /** The list of the relations page's tab of this fragment class. */
    private static RecyclerView list(FollowFansActivity page, Class<? extends Fragment> tab) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped because their list cannot be read; the first
            // attached fragment of the given class is used.
            if (tab.isInstance(f) && f.getView() != null) {
                // The list is looked up inside the fragment's own view, so a list with the same id
                // in another tab does not match.
                return f.getView().findViewById(page.getResources().getIdentifier("mRecyclerView", "id", page.getPackageName()));
            }
        }
        return null;
    }

    private static int rows(FollowFansActivity page, Class<? extends Fragment> tab) {
        RecyclerView list = list(page, tab);
        // Returns -1 while the tab has no list, a value no real row count can take, so awaits on a
        // count keep waiting.
        return list == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A view of row {@code i}, scrolled into sight. */
    private static View rowView(RecyclerView list, int i, String id) {
        // A RecyclerView binds only rows near the visible area, so it scrolls first and then waits
        // until a holder exists for the position.
        list.scrollToPosition(i);
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    private static FollowFansActivity openRelations(MainActivity main, String counter) {
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(main, counter));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(FollowFansActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(next);
    }

    @Test
    public void mineTabShowsMyNameAndCountersAndOpensSettingsAndRecharge() {
        startApp();
        // This login makes 13811000102 the signed-in user only to obtain the id; loginToMain then
        // switches the session to 13811000101, who sends the follow.
        String other = idOf("13811000102");
        MainActivity main = UserCentreSteps.loginToMain("13811000101");
        follow(other);

        UserCentreSteps.openTab(main, 2);
        // The follows counter is awaited because the tab fills it after opening; once it reads 1,
        // the name and other counters are read directly.
        assertTrue(AppTestSupport.await(() -> "1".equals(text(main, "attention_tv"))));
        // The login helper names a new user with a fixed prefix plus the phone's last four digits,
        // 0101 here.
        assertEquals("用户0101", text(main, "txt_nick_name"));
        assertEquals("0", text(main, "fans_tv"));
        assertEquals("0", text(main, "friend_tv"));

        UserCentreSteps.tap(UserCentreSteps.view(main, "iv_setting"));
        assertEquals(SystemSettingActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        // Lets the click guard reopen after the settings tap, otherwise the recharge tap would be
        // ignored.
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(main, "tv_recharge"));
        assertEquals(RechargeActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void fansTabFollowsAFanBackAndTheFollowsAndFriendsTabsListHim() {
        startApp();
        // Setup: 202 and 203 each follow 201, then 201 follows 203 back, so 201 has two fans and
        // 202 is the only one 201 does not follow.
        String me = idOf("13811000201");
        UserCentreSteps.login("13811000202");
        follow(me);
        String fan = YamiServerStandIn.customerIdOf("13811000202");
        UserCentreSteps.login("13811000203");
        follow(me);
        String friend = YamiServerStandIn.customerIdOf("13811000203");
        MainActivity main = UserCentreSteps.loginToMain("13811000201");
        follow(friend);
        UserCentreSteps.openTab(main, 2);
        assertTrue(AppTestSupport.await(() -> "2".equals(text(main, "fans_tv"))));
        assertEquals("1", text(main, "love_tv"));

        FollowFansActivity fans = openRelations(main, "view_fans");
        assertTrue(AppTestSupport.await(() -> rows(fans, FansFragment.class) == 2));
        RecyclerView list = list(fans, FansFragment.class);
        int fanAt = -1;
        // The two fans may come in either order, so each row's customer id decides the check. The
        // follow-back button must show only on 202's row, and that row's position is kept for the
        // tap.
        for (int i = 0; i < 2; i++) {
            String who = ((IntimacyBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i)).getCustomerId();
            assertEquals("follow back is offered only to whom I don't follow", fan.equals(who), rowView(list, i, "iv_opera").isShown());
            if (fan.equals(who)) fanAt = i;
        }
        UserCentreSteps.tap(rowView(list, fanAt, "iv_opera"));
        // The position is copied into an effectively final local so the lambda below can capture
        // it.
        int at = fanAt;
        assertTrue("offered no more", AppTestSupport.await(() -> !list.findViewHolderForAdapterPosition(at).itemView
                .findViewById(list.getResources().getIdentifier("iv_opera", "id", fans.getPackageName())).isShown()));

        FollowFansActivity follows = openRelations(main, "view_attention");
        // After following 202 back, 201 follows both users, and since both also follow 201, the
        // friends tab must list both as well.
        assertTrue("both now in my follows", AppTestSupport.await(() -> rows(follows, IntimacyFragment.class) == 2));
        assertTrue("and both are friends", AppTestSupport.await(() -> rows(follows, FriendFragment.class) == 2));
    }

    @Test
    public void checkInFromTheMineTabCreditsTheDayOnceAndIsNotOfferedAgainThatDay() {
        startApp();
        String phone = "13811001501";
        MainActivity main = UserCentreSteps.loginToMain(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        UserCenterFragment mine = UserCentreSteps.openTab(main, 2);
        assertTrue("the check-in calendar is offered", AppTestSupport.await(() -> AppTestSupport.findShown(main, "btn_sign_in") != null));
        assertEquals("去签到", ((TextView) AppTestSupport.findShown(main, "btn_sign_in")).getText().toString());
        UserCentreSteps.tap(AppTestSupport.findShown(main, "btn_sign_in"));
        // The first check-in is expected to add 10 gold on the server, read through
        // YamiServerStandIn.gold.
        assertTrue("the first day's bonus is credited", AppTestSupport.await(() -> YamiServerStandIn.gold(me) == 10));
        assertTrue("and shown", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("金币+10")));
        // Saving state before stopping follows the order Android uses when the app goes to the
        // background; after this, the success note is expected to close by itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, new Bundle());  // app sent to the background
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        assertTrue("the note closes itself", AppTestSupport.await(
                () -> mine.getChildFragmentManager().findFragmentByTag("CheckInSuccessDialogFragment") == null));
        // The calendar dialog must be gone too, so no second check-in is offered.
        assertNull(mine.getChildFragmentManager().findFragmentByTag("CheckInDialogFragment"));

        // the main screen opened again the same day: no calendar, nothing credited twice
        MainActivity again = AppTestSupport.launch(new Intent(main, MainActivity.class));
        UserCenterFragment mineAgain = UserCentreSteps.openTab(again, 2);
        // There is no event that would signal the dialog's absence, so the looper runs 1.5 s to
        // give it a chance to appear first.
        UserCentreSteps.settle(1500);
        assertNull(mineAgain.getChildFragmentManager().findFragmentByTag("CheckInDialogFragment"));
        // Still 10: the second opening must credit nothing.
        assertEquals(10, YamiServerStandIn.gold(me));
    }
}
