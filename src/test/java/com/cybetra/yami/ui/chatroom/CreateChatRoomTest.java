/*
 * Drives the room-creation screen under Robolectric. A logged-in user fills in a room name and
 * notice, then taps the create button twice: once before and once after ticking the rules
 * checkbox. Only the second tap may start ChatRoomActivity, whose JoinRoomInfoBean must carry
 * those fields and the owner's customer id. The test then hosts a type "1" party-list fragment in
 * a FamilyMainActivity and waits for the new room's name to appear, so the second part depends on
 * the room made in the first.
 */
package com.cybetra.yami.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean;
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity;
import com.cybetra.yami.ui.chatroom.view.activity.CreateChatRoomActivity;
import com.cybetra.yami.ui.family.FamilyTest;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.main.fragment.PartyListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-ROOM-2, 3: open my room with a name and notice, only once the room rules are agreed; the party list shows it. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatRoomTest {
    static {
        // The static block calls init before any test method of this class runs.
        AppTestSupport.init();
    }

    @Test
    public void roomOpensOnlyAfterRulesAgreed() {
        FamilyTest.login("13800006041");
        CreateChatRoomActivity page = Robolectric.buildActivity(CreateChatRoomActivity.class).setup().get();
        ((EditText) AppTestSupport.findShown(page, "chat_room_name_et")).setText("夜聊房");
        ((EditText) AppTestSupport.findShown(page, "chat_room_gg_et")).setText("欢迎来聊天");

        FamilyTest.tap(AppTestSupport.findShown(page, "tv_exchange_coin"));   // rules not agreed: nothing opens
        // settle(3000) lets any delayed work from the tap run before the null check, so a late
        // start is not missed.
        com.cybetra.yami.ui.user.UserCentreSteps.settle(3000);
        assertNull(shadowOf(page).getNextStartedActivity());

        ((CheckBox) page.findViewById(page.getResources().getIdentifier("scheme_check_box", "id", page.getPackageName()))).setChecked(true);
        FamilyTest.tap(AppTestSupport.findShown(page, "tv_exchange_coin"));
        Intent next = AppTestSupport.nextStarted(page);
        assertNotNull(next);
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        JoinRoomInfoBean room = (JoinRoomInfoBean) next.getSerializableExtra("joinRoomInfo");
        assertEquals("夜聊房", room.getRoomName());
        assertEquals("欢迎来聊天", room.getRoomNotice());
        assertEquals(YamiServerStandIn.customerIdOf("13800006041"), room.getRoomOwnerCustomerId());
        // The create screen must also finish itself once the room opens.
        assertTrue(page.isFinishing());

        // J-ROOM-3: the party list (type 1) reads the opened room back from the server
        FamilyMainActivity host = Robolectric.buildActivity(FamilyMainActivity.class).setup().get();
        PartyListFragment parties = PartyListFragment.newInstance("1", "派对");
        // commitNow attaches the fragment synchronously, so its view exists before the visibility
        // hint is set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parties).commitNow();
        // No pager shows the fragment here, so the hint is set by hand as a tab would set it.
        parties.setUserVisibleHint(true);
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("夜聊房")));
    }
}
