/*
 * Walks a party room end to end against YamiServerStandIn, with one phone as room owner and
 * another as listener in each test. enterRoom signs in the owner, opens a room through the live
 * API, signs in the listener, and taps the room's card on a PartyListFragment, returning the
 * ChatRoomActivity launched from the resulting intent. The tests drive the room by tapping shown
 * views and by delivering chat-room messages through RongIMClient, then check the screen through
 * visibleTexts. signIn, signInNamed and openRoom are public static helpers with no state of their
 * own. findText is the depth-first lookup the tests use to find a card or row by its exact text.
 */
package com.cybetra.yami.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.chat.message.ChatRoomMessages;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean;
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity;
import com.cybetra.yami.ui.chatroom.view.activity.InviteFriendActivity;
import com.cybetra.yami.ui.family.FamilyTest;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.main.fragment.PartyListFragment;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.cybetra.yami.verify.SendCodeRequester;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.orhanobut.hawk.Hawk;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-ROOM-1, 4, 5, 6, 7: a listener enters a room from the party list, chats, @mentions from a user card, invites a friend, leaves; a closed room offers others. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void listenerChatsAndMentionsFromTheUserCard() {
        // The owner is 13813000121 and the listener 13813000122, who is named 用户0122 from the
        // phone's last four digits.
        ChatRoomActivity room = enterRoom("13813000121", "13813000122", "周末派对");
        assertEquals("周末派对", ((TextView) AppTestSupport.findShown(room, "tv_room_name")).getText().toString());

        // Tapping the send label opens the input bar, which the test waits for before typing.
        FamilyTest.tap(AppTestSupport.findShown(room, "send_msg_label_operate_tv"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(room, "msg_input_et") != null));
        ((EditText) AppTestSupport.findShown(room, "msg_input_et")).setText("大家好");
        FamilyTest.tap(AppTestSupport.findShown(room, "send_operate_tv"));
        // A room line shows as nickname, colon, space, text, here 用户0122: 大家好 for the listener's
        // own message.
        assertTrue("the message shows in the room",
                AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户0122: 大家好")));

        // J-ROOM-5: another user's message row opens the sender's card; "@TA" opens the input with the mention
        AppTestSupport.await(() -> AppTestSupport.findShown(room, "msg_input_et") == null);
        // The room id comes from the joinRoomInfo extra of the intent that opened this screen, so
        // the delivered message targets the same room.
        String roomId = ((JoinRoomInfoBean) room.getIntent().getSerializableExtra("joinRoomInfo")).getRoomId();
        String ownerId = YamiServerStandIn.customerIdOf("13813000121");
        // The id and name match what signInNamed gave the owner, 用户 plus 0121, so the line and the
        // card show that name.
        ChatRoomUserEntity owner = new ChatRoomUserEntity(ownerId, "用户0121", "", 1, 20, 0, "");
        // A CHATROOM message sent into roomId with the owner as sender; it reaches the room screen
        // as if another member had spoken.
        RongIMClient.deliverMessage(null, Conversation.ConversationType.CHATROOM, roomId, ownerId,
                ChatRoomMessages.buildTextMessage(roomId, owner, "欢迎"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户0121: 欢迎")));
        // The text was just seen on screen, so findText finds it; the loop climbs to the ancestor
        // that carries the row's click listener.
        View row = findText(room.getWindow().getDecorView(), "用户0121: 欢迎");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        FamilyTest.tap(row);
        // atv_name is the name on the user card opened by tapping the row.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(room, "atv_name") != null));
        assertEquals("用户0121", ((TextView) AppTestSupport.findShown(room, "atv_name")).getText().toString());
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(room, "view_atv_1") != null));
        // Per the comment above, view_atv_1 is the card's "@TA" action, which reopens the input
        // with the mention.
        FamilyTest.tap(AppTestSupport.findShown(room, "view_atv_1"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(room, "msg_input_et") != null));
        EditText input = (EditText) AppTestSupport.findShown(room, "msg_input_et");
        input.getRootView().dispatchWindowFocusChanged(true);      // the input's window gains focus, as on a device
        // The input's text is the failure message, so a missing mention shows what was there
        // instead.
        assertTrue(input.getText().toString(), input.getText().toString().contains("@用户0121"));
    }

    @Test
    public void listenerInvitesAFollowedFriendThenLeaves() {
        // The owner is 13813000131 and the listener 13813000132; the owner's name 用户0131 is what
        // the follow list should show.
        ChatRoomActivity room = enterRoom("13813000131", "13813000132", "邀请派对");
        String ownerId = YamiServerStandIn.customerIdOf("13813000131");
        Map<String, String> follow = new HashMap<>();
        follow.put("targetCustomerId", ownerId);
        follow.put("status", "1");
        // The listener follows the owner through the app's API, so the owner appears among the
        // listener's follows.
        ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(follow)).toBlocking().first();

        // J-ROOM-4: the invite button lists my follows; a contact opens the private chat to invite them
        FamilyTest.tap(AppTestSupport.findShown(room, "iv_room_invite"));
        Intent next = AppTestSupport.nextStarted(room);
        assertEquals(InviteFriendActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start activities from intents by itself, so the invite screen is
        // built from the captured intent.
        InviteFriendActivity invite = AppTestSupport.launch(next);
        assertTrue(UserCentreSteps.clickText("关注"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户0131")));
        View row = findText(invite.getWindow().getDecorView(), "用户0131");
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        FamilyTest.tap(row);
        Intent chat = AppTestSupport.nextStarted(invite);
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // Finishing the invite screen returns the test to the room screen for the leave flow.
        invite.finish();

        // J-ROOM-6: the room menu's "leave", confirmed, closes the room screen
        FamilyTest.tap(AppTestSupport.findShown(room, "iv_room_menu"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(room, "atv_chat_room_head_out") != null));
        // For a listener the menu offers leaving only; the close-room entry must be absent.
        assertFalse("only the host may close the room", AppTestSupport.visibleTexts().contains("关闭房间"));
        FamilyTest.tap(AppTestSupport.findShown(room, "atv_chat_room_head_out"));
        // Waits until something is visible again, the confirmation dialog after the leave tap.
        AppTestSupport.await(() -> false == AppTestSupport.visibleTexts().isEmpty());
        // Spaces this click past the app's click throttle after the previous tap.
        UserCentreSteps.pauseBetweenClicks();
        assertTrue(UserCentreSteps.clickText("确定"));
        // Confirming must finish the room screen.
        assertTrue(AppTestSupport.await(room::isFinishing));
    }

    @Test
    public void closedRoomPageOffersOtherRoomsToTheAudience() {
        // The owner 13813000171 opens 别的派对, then 13813000172 signs in, so the room list holds a
        // room from another user.
        AppTestSupport.startApp();
        signInNamed("13813000171");
        openRoom("别的派对");
        signInNamed("13813000172");
        // J-ROOM-7: no caller in the tree; shown as its own show() would show it when a room closes
        FamilyMainActivity host = Robolectric.buildActivity(FamilyMainActivity.class).setup().get();
        // Shows the audience's finish screen directly on a host activity; it is expected to list
        // other open rooms, among them 别的派对.
        com.cybetra.yami.ui.chatroom.view.fragment.ChatRoomAudienceFinishFragment.Companion.show(host.getSupportFragmentManager(), "", "closed1");
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("去看看其他房间吧～")
                && AppTestSupport.visibleTexts().contains("别的派对")));
        // Searches only the finish fragment's view, found by its tag, so a card elsewhere cannot
        // match.
        View card = findText(host.getSupportFragmentManager().findFragmentByTag("ChatRoomAudienceFinishFragment").requireView(), "别的派对");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // Clears earlier started activities, so nextStarted returns the intent from this card's
        // tap.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FamilyTest.tap(card);
        Intent next = AppTestSupport.nextStarted(host);
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());

        // the host's summary: the room's span and its length
        com.cybetra.yami.ui.chatroom.bean.CloseRoomInfo info = new com.cybetra.yami.ui.chatroom.bean.CloseRoomInfo();
        info.setRoomName("别的派对");
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2026, 0, 5, 10, 0, 30);
        info.setStartTime(start.getTimeInMillis());
        // The end is (125 × 60 − 30) × 1000 = 7,470,000 ms after a 10:00:30 start, that is
        // 12:05:00, an exact length of 2 h 4 min 30 s.
        info.setEndTime(start.getTimeInMillis() + (125 * 60 - 30) * 1000L);
        com.cybetra.yami.ui.chatroom.view.fragment.ChatRoomAnchorFinishFragment.Companion.show(host.getSupportFragmentManager(), info);
        // The expected summary reads 10:00-12:05 and 2小时5分钟, so the half minute at the start is
        // counted as a full minute.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("10:00-12:05 共2小时5分钟")));
    }

    /** The owner opens a room; the listener (named 用户 + last 4 digits) taps it on the party list; returns the room screen. */
    private static ChatRoomActivity enterRoom(String owner, String listener, String roomName) {
        AppTestSupport.startApp();                                  // the splash starts the SDKs (media engine)
        signInNamed(owner);
        openRoom(roomName);
        signInNamed(listener);

        // FamilyMainActivity serves only as a host with a fragment manager for the party list.
        FamilyMainActivity host = Robolectric.buildActivity(FamilyMainActivity.class).setup().get();
        PartyListFragment parties = PartyListFragment.newInstance("1", "派对");
        // commitNow attaches the fragment at once, so its view exists before setUserVisibleHint
        // and requireView are used.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parties).commitNow();
        // Marks the fragment visible as a pager would; the list is then expected to load and show
        // the room name.
        parties.setUserVisibleHint(true);
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains(roomName)));
        View card = findText(parties.requireView(), roomName);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // Clears earlier started activities, so nextStarted returns only the card's
        // ChatRoomActivity intent.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FamilyTest.tap(card);
        Intent next = AppTestSupport.nextStarted(host);
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(next);
    }

    /** The signed-in user opens their party room (chat/room/open, as CreateChatRoomActivity does); returns its id. */
    public static String openRoom(String roomName) {
        Map<String, String> open = new HashMap<>();
        open.put("roomId", "");
        open.put("roomName", roomName);
        open.put("coverUrl", "");
        open.put("roomNotice", "欢迎");
        // Blocks for the first response and returns the room id the server assigned.
        return ApiClient.getLiveApi().openChatRoom(ApiClient.createStringJsonBody(open)).toBlocking().first().data.getRoomId();
    }

    /** Logs in (LoginCodeActivity's own requester and presenter), names the user, and logs in again with the name. */
    public static void signInNamed(String phone) {
        // The first sign-in creates the user when the phone is new; naming it needs a session, so
        // the naming comes after.
        signIn(phone);
        Map<String, String> name = new HashMap<>();
        // For 13813000122, substring(7) is 0122, giving 用户0122.
        name.put("nickName", "用户" + phone.substring(7));
        ApiClient.getOrderApi().updateUserInfo(ApiClient.createStringJsonBody(name)).toBlocking().first();
        // Signing in again makes the session and IM connection carry the new name.
        signIn(phone);
    }

    /** Phone + SMS login through LoginCodeActivity's own requester and presenter (its buttons' calls). */
    public static void signIn(String phone) {
        // Marks privacy consent as given, as the splash does after agreement.
        Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        new SendCodeRequester(page, page.presenter).requestCode(phone, "1");
        // Waits until the server has issued a code for this phone before reading it.
        AppTestSupport.await(() -> YamiServerStandIn.smsCode(phone) != null);
        String code = YamiServerStandIn.smsCode(phone);
        RongIMClient.getInstance().logout();                   // the IM reconnects as this user once logged in
        page.presenter.loginWithCode(phone, code, "5", "");
        // Done only when the server knows the phone's customer id and IM is connected as that same
        // id.
        AppTestSupport.await(() -> YamiServerStandIn.customerIdOf(phone) != null
                && YamiServerStandIn.customerIdOf(phone).equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    /**
     * Depth-first and pre-order: returns the first view in child order whose whole text equals
     * text, or null. A partial match never counts, so 用户0121 does not match 用户0121: 欢迎.
     */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
