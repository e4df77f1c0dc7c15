/*
 * Exercises the home tab's recommended users. homeWithOthers first signs in another user so the
 * list has someone to show. It then signs the user under test into the main screen and waits until
 * the adapter has data and rows are laid out. The list field it sets is read by adapter, row and
 * rowView, so those helpers work only after it has run. The tests follow a tap on a row to the
 * recorded intent and launch it to check the profile's buttons or the recharge page.
 */
package com.cybetra.yami.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.home.adapter.NearUserAdapter;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.HomeNearUserBean;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.cybetra.yami.ui.user.activity.RechargeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** Home tab (J-HOME-1), its recommended users and private chat behind the coin check (J-HOME-2), profiles (J-HOME-3). */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTest {
    static {
        AppTestSupport.init();
    }

    /**
     * Set by homeWithOthers in each test; JUnit creates a new instance for every test method, so
     * no value carries over between tests.
     */
    private RecyclerView list;

    private MainActivity homeWithOthers(String other, String me) {
        UserCentreSteps.login(other);
        MainActivity main = UserCentreSteps.loginToMain(me);
        list = (RecyclerView) UserCentreSteps.view(main, "home_rv");
        assertNotNull("the home tab shows the recommended list", list);
        // Both conditions are needed, because the data can arrive before the RecyclerView lays out
        // its children, and rowView reads child views.
        assertTrue(AppTestSupport.await(() -> !adapter().getData().isEmpty() && list.getChildCount() > 0));
        return main;
    }

    private NearUserAdapter adapter() {
        return (NearUserAdapter) list.getAdapter();
    }

    private HomeNearUserBean row(int i) {
        return adapter().getData().get(i);
    }

    private View rowView(int i, String id) {
        // The id is resolved by name at runtime; getIdentifier returns 0 for an unknown name, and
        // the lookup then finds no view.
        return list.getChildAt(i).findViewById(list.getResources().getIdentifier(id, "id", list.getContext().getPackageName()));
    }

    @Test
    public void homeListsOtherUsersAndOpensTheirProfile() {
        MainActivity main = homeWithOthers("13800210001", "13800210002");
        String me = YamiServerStandIn.customerIdOf("13800210002");
        // Every loaded row is checked, not just the first one.
        for (int i = 0; i < adapter().getData().size(); i++) assertNotEquals("never myself", me, row(i).customerId);

        String target = row(0).customerId;
        // Tapping a row's root_view is what opens that user's profile.
        UserCentreSteps.tap(rowView(0, "root_view"));
        Intent open = AppTestSupport.nextStarted(main);
        assertEquals(PersonalHomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(target, open.getStringExtra("extra_user_id"));
        PersonalHomePageActivity profile = AppTestSupport.launch(open);
        assertNotNull("someone else's profile offers the menu", UserCentreSteps.view(profile, "iv_report"));
        assertNull("and no edit button", UserCentreSteps.view(profile, "iv_edit"));
    }

    @Test
    public void myOwnProfileFromMineTabOffersEditNotChat() {
        MainActivity main = UserCentreSteps.loginToMain("13800210003");
        // Index 2 is the tab that holds the view_home_page entry.
        UserCentreSteps.openTab(main, 2);
        UserCentreSteps.tap(UserCentreSteps.view(main, "view_home_page"));
        Intent open = AppTestSupport.nextStarted(main);
        assertEquals(YamiServerStandIn.customerIdOf("13800210003"), open.getStringExtra("extra_user_id"));
        PersonalHomePageActivity profile = AppTestSupport.launch(open);
        assertNotNull(UserCentreSteps.view(profile, "iv_edit"));
        // On your own profile the chat button and the report menu are both absent.
        assertNull(UserCentreSteps.view(profile, "ll_chat"));
        assertNull(UserCentreSteps.view(profile, "iv_report"));
    }

    @Test
    public void privateChatWithoutCoinsOffersRecharge() {
        MainActivity main = homeWithOthers("13800210004", "13800210005");
        // The loop makes at most two attempts and stops as soon as the recharge prompt's text is
        // visible, pausing before each tap.
        for (int i = 0; i < 2 && !AppTestSupport.visibleTexts().contains("去充值"); i++) {     // a loaded machine may lose the tap
            UserCentreSteps.pauseBetweenClicks();
            UserCentreSteps.tap(rowView(0, "iv_opera"));
            AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("去充值"));
        }
        // The failure message lists every visible text, to show what appeared instead of the
        // prompt.
        assertTrue("no coins: the recharge prompt " + AppTestSupport.visibleTexts(), AppTestSupport.visibleTexts().contains("去充值"));
        assertTrue(UserCentreSteps.clickText("去充值"));
        // Pressing the prompt's button must start RechargeActivity.
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
