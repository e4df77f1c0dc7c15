package com.cybetra.yami.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.chatroom.ChatRoomTest;
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean;
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity;
import com.cybetra.yami.ui.community.fragment.OnlinePlayerFragment;
import com.cybetra.yami.ui.family.FamilyTest;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.live.view.activity.AudienceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-ROOM-9, 8: the games tab's online players lead into the room a player is in: a party room, or a live room as audience. */
@RunWith(RobolectricTestRunner.class)
public class GamesTabTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void followingOnlinePlayersOpensTheirPartyRoomOrLiveRoom() {
        AppTestSupport.startApp();
        ChatRoomTest.signInNamed("13813000151");
        String partyId = ChatRoomTest.openRoom("游戏派对");
        ChatRoomTest.signInNamed("13813000152");
        YamiServerStandIn.putLiveRoom("live152", YamiServerStandIn.customerIdOf("13813000152"), "深夜电台");
        ChatRoomTest.signInNamed("13813000153");

        // the online players list (no host of its own: shown in an activity as its tab would show it)
        FamilyMainActivity host = Robolectric.buildActivity(FamilyMainActivity.class).setup().get();
        OnlinePlayerFragment players = new OnlinePlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, players).commitNow();
        players.setUserVisibleHint(true);
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户0151")
                && AppTestSupport.visibleTexts().contains("用户0152")));

        Intent party = follow(host, players, "用户0151");
        assertEquals(ChatRoomActivity.class.getName(), party.getComponent().getClassName());
        assertEquals(partyId, ((JoinRoomInfoBean) party.getSerializableExtra("joinRoomInfo")).getRoomId());

        // J-ROOM-8: the live anchor's room opens as audience and shows its anchor, to follow
        Intent live = follow(host, players, "用户0152");
        assertEquals(AudienceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live152", live.getStringExtra("live_room_id"));
        AudienceActivity audience = AppTestSupport.launch(live);
        View screen = audience.getWindow().getDecorView();
        assertTrue(AppTestSupport.await(() -> ChatRoomTest.findText(screen, "用户0152") != null));
    }

    /** Taps "follow" on the row of the player named {@code name}; returns the screen it opened. */
    private static Intent follow(FamilyMainActivity host, OnlinePlayerFragment players, String name) {
        View row = ChatRoomTest.findText(players.requireView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FamilyTest.tap(row.findViewById(com.cybetra.yami.R.id.tv_player_follow));
        return AppTestSupport.nextStarted(host);
    }
}
