/*
 * Tests family flows against YamiServerStandIn: applying to join and being approved, inviting a
 * followed user, picking a member to hand the family on to, and recruitment red packets. Families
 * are made with FamilyTest.createFamily, whose returned controller is paused, stopped and
 * destroyed at once, and their ids are read back with familyIdOf. Screens are then opened directly
 * by intent, and signIn switches between the roles. clearStarted drops activity starts recorded
 * earlier, so nextStarted returns the start caused by the test's own tap. The local findText walks
 * a view tree for a shown TextView whose text equals the given string.
 */
package com.cybetra.yami.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.msg.ChatSteps;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.chatroom.ChatRoomTest;
import com.cybetra.yami.ui.family.activity.DrawRedPackageHomeActivity;
import com.cybetra.yami.ui.family.activity.FamilyInviteActivity;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.family.activity.FamilyMemberSelectActivity;
import com.cybetra.yami.ui.family.activity.FamilySettingActivity;
import com.cybetra.yami.ui.family.activity.FamilyVerificationRequestActivity;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.msg.bean.GuideJoinFamilyBean;
import com.cybetra.yami.ui.msg.dialog.GuideJoinFamilyDialog;
import com.cybetra.yami.ui.user.UserCentreSteps;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.server.YamiServerStandIn;

/** J-FAMILY-4, 5, 6, 7, 8: the join nudge applies, the leader approves in settings' review; the leader invites a followed user; picks a member; recruitment red packets. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void applicantFromJoinNudgeJoinsOnceLeaderApproves() {
        String leader = "13813000101";
        String applicant = "13813000102";
        clearStarted();
        // The leader's creation screen is torn down right away; only the family on the server is
        // needed after this.
        FamilyTest.createFamily(leader, "审核家族").pause().stop().destroy();
        String familyId = FamilyTest.familyIdOf(leader);

        // J-FAMILY-8: the join nudge names the family and applies on "join"
        ChatRoomTest.signIn(applicant);
        // The host gives the dialog a FragmentManager, and setup() drives it to resumed.
        ActivityController<FamilyMainActivity> hostCtl = Robolectric.buildActivity(FamilyMainActivity.class).setup();
        GuideJoinFamilyBean info = new GuideJoinFamilyBean();
        info.familyId = familyId;
        info.familyName = "审核家族";
        GuideJoinFamilyDialog.Companion.show(hostCtl.get().getSupportFragmentManager(), info);
        // The dialog is looked up by its tag, guideJoinFamilyDialog, and the wait covers a show
        // that is committed after the call returns.
        AppTestSupport.await(() -> hostCtl.get().getSupportFragmentManager().findFragmentByTag("guideJoinFamilyDialog") != null);
        View nudge = hostCtl.get().getSupportFragmentManager().findFragmentByTag("guideJoinFamilyDialog").requireView();
        assertEquals("审核家族", ((TextView) nudge.findViewById(com.cybetra.yami.R.id.tv_family_name)).getText().toString());
        // tv_submit is tapped while the applicant is signed in, so the application is theirs.
        FamilyTest.tap(nudge.findViewById(com.cybetra.yami.R.id.tv_submit));
        // The host is torn down before sign-in switches to the leader.
        hostCtl.pause().stop().destroy();

        // J-FAMILY-4: the leader opens "apply review" from the family settings and approves
        ChatRoomTest.signIn(leader);
        // The family id goes under the key the settings screen exposes through its companion.
        FamilySettingActivity settings = Robolectric.buildActivity(FamilySettingActivity.class,
                new Intent().putExtra(FamilySettingActivity.Companion.getFamilyIdKey(), familyId)).setup().get();
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(settings, "tv_apply_review") != null));
        // Cleared here so that the review screen's intent is the next started one.
        clearStarted();
        FamilyTest.tap(AppTestSupport.findShown(settings, "tv_apply_review"));
        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(FamilyVerificationRequestActivity.class.getName(), next.getComponent().getClassName());
        FamilyVerificationRequestActivity review = AppTestSupport.launch(next);
        assertTrue("the application is listed",
                AppTestSupport.await(() -> AppTestSupport.findShown(review, "tv_apply_argee") != null));
        FamilyTest.tap(AppTestSupport.findShown(review, "tv_apply_argee"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("已同意")));

        ChatRoomTest.signIn(applicant);
        // Signed in as the applicant again, familyIdOf must now return the leader's family,
        // showing the approval reached the server.
        assertEquals(familyId, FamilyTest.familyIdOf(applicant));
    }

    @Test
    public void leaderInvitesAFollowedUserInAPrivateChat() {
        String guest = "13813000112";
        ChatRoomTest.signIn(guest);
        clearStarted();
        String guestId = YamiServerStandIn.customerIdOf(guest);
        Map<String, String> name = new HashMap<>();
        name.put("nickName", "用户0112");
        // The nickname is set while the guest is signed in, so the invite list can later be
        // searched by that name.
        ApiClient.getOrderApi().updateUserInfo(ApiClient.createStringJsonBody(name)).toBlocking().first();
        FamilyTest.createFamily("13813000111", "邀请家族").pause().stop().destroy();
        String familyId = FamilyTest.familyIdOf("13813000111");
        Map<String, String> follow = new HashMap<>();
        follow.put("targetCustomerId", guestId);
        follow.put("status", "1");
        // The follow is sent after the family is made under the leader's phone, and it names the
        // guest as target.
        ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(follow)).toBlocking().first();

        // route familyMemberInvite (extra familyId): the follows tab lists the guest; a tap opens the chat with an invite
        FamilyInviteActivity invite = AppTestSupport.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FamilyInviteActivity.class).putExtra("familyId", familyId));
        // clickText picks the follows tab by its label, where the followed guest should be listed.
        assertTrue(UserCentreSteps.clickText("关注"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户0112")));
        View row = findText(invite.getWindow().getDecorView(), "用户0112");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The loop above climbs from the name text to the first ancestor with a click listener.
        // Starts are cleared only after that, so the tap's start is the next one.
        clearStarted();
        FamilyTest.tap(row);
        Intent chat = AppTestSupport.nextStarted(invite);
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // created and resumed, not laid out: drawing the chat rows is the conversation screen's job (J-GROUP/J-MSG)
        Robolectric.buildActivity(ConversationActivity.class, chat).create().start().postCreate(null).resume();
        // The invite is found in the guest's chat history by decoding each message's encoded
        // content as UTF-8 and looking for the family name.
        assertTrue("the invite card reaches the guest's chat", AppTestSupport.await(() -> ChatSteps.history(guestId).stream()
                .anyMatch(m -> new String(m.getContent().encode(), StandardCharsets.UTF_8).contains("邀请家族"))));
    }

    /** Screens opened before (the login's next page, the new family's H5 home) are not the next ones to check. */
    private static void clearStarted() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void leaderPicksAMemberToHandTheFamilyOn() {
        clearStarted();
        FamilyTest.createFamily("13813000161", "转让家族").pause().stop().destroy();
        String familyId = FamilyTest.familyIdOf("13813000161");
        // no caller in the tree: opened as its own start(fromType 1) would open it
        Intent pick = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FamilyMemberSelectActivity.class)
                .putExtra("fromType", 1).putExtra("familyId", familyId).putExtra("isFamilyLeader", true);
        // setup() runs the page to resumed with the extras above; with only the leader in the
        // family, the header count is 1.
        FamilyMemberSelectActivity page = Robolectric.buildActivity(FamilyMemberSelectActivity.class, pick).setup().get();
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("所有人(1)")));
        assertTrue(AppTestSupport.visibleTexts().contains("选择转让对象"));
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) AppTestSupport.findShown(page, "recycle_view");
        FamilyTest.tap(list.getChildAt(1));                         // row 0 is the "all" header
        assertTrue(page.isFinishing());
        // The pick returns RESULT_OK with a FamilyMembersListBean under the companion's data key.
        // The only member is the leader, so its customer id must be the leader's.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(page).getResultCode());
        assertEquals(YamiServerStandIn.customerIdOf("13813000161"), ((com.cybetra.yami.ui.family.bean.FamilyMembersListBean)
                org.robolectric.Shadows.shadowOf(page).getResultIntent().getSerializableExtra(FamilyMemberSelectActivity.Companion.getDataKey())).getCustomerId());
    }

    @Test
    public void recruitRedPacketListsItsFamilyToDraw() {
        clearStarted();
        FamilyTest.createFamily("13813000181", "红包家族").pause().stop().destroy();
        String familyId = FamilyTest.familyIdOf("13813000181");
        // the leader's coins (a recharge the test marks paid) pay for a recruitment red packet (sort 2), as the red packet editor sends it
        YamiServerStandIn.putRechargeConfig("rc181", "6", 600);
        Map<String, String> pay = new HashMap<>();
        pay.put("amount", "6");
        ApiClient.getOrderApi().createAlipayOrder(pay).toBlocking().first();
        // Every order under the leader's customer id is marked paid, since its order number is
        // only known from the server's list.
        for (Map<String, Object> o : YamiServerStandIn.orders()) {
            if (YamiServerStandIn.customerIdOf("13813000181").equals(o.get("customerId"))) YamiServerStandIn.setOrderPaid((String) o.get("orderNumber"));
        }
        Map<String, String> packet = new HashMap<>();
        // Four packets, so before any are drawn the list later shows 4/4.
        packet.put("totalPacket", "4");
        packet.put("type", "1");
        packet.put("singleAmount", "50");
        packet.put("sort", "2");
        packet.put("blessing", "加入我们");
        // This call goes through getLiveApi, unlike the other calls here, and still runs as the
        // signed-in leader.
        ApiClient.getLiveApi().sendRedPacket(ApiClient.createStringJsonBody(packet)).toBlocking().first();

        // J-FAMILY-7 (no caller in the tree): the list shows the family with its packets left; a tap opens the family's home
        DrawRedPackageHomeActivity page = AppTestSupport.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DrawRedPackageHomeActivity.class));
        // Both the family name and the 4/4 count must be on screen.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("红包家族") && AppTestSupport.visibleTexts().contains("4/4")));
        View row = findText(page.getWindow().getDecorView(), "红包家族");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        clearStarted();
        FamilyTest.tap(row);
        Intent home = AppTestSupport.nextStarted(page);
        assertNotNull(home);
        // The URI may carry familyId inside an encoded url, where = appears as %3D, or as a plain
        // parameter, so both forms are accepted.
        assertTrue(home.toUri(0), home.toUri(0).contains("familyId%3D" + familyId) || home.toUri(0).contains("familyId=" + familyId));
    }

    /**
     * Depth-first over children in index order. It returns the first shown TextView whose text
     * equals text exactly, or null; a hidden TextView with the same text is passed over.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
