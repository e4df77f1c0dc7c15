/*
 * Checks a profile's defenders list end to end. Two users sign in one after the other,
 * YamiServerStandIn records the second as a defender of the first with 520, and the second user
 * then opens the first user's profile. The test taps the defenders row, finds the list fragment by
 * its tag, and reads the rows from the RecyclerView's adapter data rather than from the row views.
 */
package com.cybetra.yami.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.R;
import com.cybetra.yami.home.adapter.DefenderListAdapter;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.DefendDetailBean;
import com.cybetra.yami.ui.home.fragment.MyDefenderListFragment;
import com.cybetra.yami.ui.user.UserCentreSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-HOME-4: the defenders row of a profile opens the paged list of that user's defenders. */
@RunWith(RobolectricTestRunner.class)
public class DefenderListTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void defendersRowOpensTheListOfThatUsersDefenders() {
        UserCentreSteps.login("13812000401");
        String target = YamiServerStandIn.customerIdOf("13812000401");
        // The second login makes this user the signed-in one who visits the target's profile.
        UserCentreSteps.login("13812000402");
        String me = YamiServerStandIn.customerIdOf("13812000402");
        // The 520 given here is expected back as the row's experience string, "520".
        YamiServerStandIn.putDefender(target, me, 520);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class).putExtra("extra_user_id", target);
        PersonalHomePageActivity profile = AppTestSupport.launch(open);
        assertTrue("the profile shows the defenders row",
                AppTestSupport.await(() -> AppTestSupport.findShown(profile, "tv_defenders") != null));
        UserCentreSteps.tap(AppTestSupport.findShown(profile, "tv_defenders"));

        // The lookup uses the tag string, so it must match the tag the profile uses when it adds
        // the fragment.
        MyDefenderListFragment list = (MyDefenderListFragment) profile.getSupportFragmentManager().findFragmentByTag("MyDefenderListFragment");
        assertNotNull(list);
        View root = list.getView();
        assertNotNull(root);
        DefenderListAdapter rows = (DefenderListAdapter) ((RecyclerView) root.findViewById(R.id.recycle_view)).getAdapter();
        // The rows load from the server asynchronously; exactly one is expected, the single
        // defender recorded above.
        assertTrue(AppTestSupport.await(() -> rows.getData().size() == 1));
        DefendDetailBean row = rows.getData().get(0);
        assertEquals(me, row.customerId);
        // The expected nickname ends with the last four digits of the signed-in defender's phone
        // number.
        assertEquals("用户0402", row.nickName);
        assertEquals("520", row.experience);
    }
}
