/*
 * Checks two user-centre flows against what the server recorded, read through YamiServerStandIn.
 * Nickname and signature are edited through the edit page's input dialog and read back on a new
 * page. A report about a user is sent, where short text is refused and a valid report carries the
 * target, reason, business type and text. Server records are read directly, so each assertion
 * shows what the app actually sent.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.CustomerServiceActivity;
import com.cybetra.yami.ui.user.activity.EditUserInfoActivity;
import com.cybetra.yami.ui.user.activity.FeedBackActivity;
import com.cybetra.yami.ui.user.activity.ReportActivity;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import standin.server.YamiServerStandIn;

/** Edit my profile (J-USER-3), feedback from customer service (J-USER-12/13), report a user (J-USER-14). */
@RunWith(RobolectricTestRunner.class)
public class UserCentreProfileAndServiceTest {
    static {
        AppTestSupport.init();
    }

    private static void type(android.app.Activity a, String id, String text) {
        android.view.View own = UserCentreSteps.view(a, id);     // the page's own field, else a dialog's
        ((EditText) (own != null ? own : AppTestSupport.findShown(a, id))).setText(text);
    }

    private static String shownText(android.app.Activity a, String id) {
        TextView v = (TextView) UserCentreSteps.view(a, id);
        return v == null ? null : v.getText().toString();
    }

    /**
     * Keeps only reports sent by this user of the given kind, so reports recorded by other tests
     * do not count.
     */
    private static List<Map<String, Object>> sentBy(String me, String kind) {
        return YamiServerStandIn.reports().stream()
                .filter(r -> me.equals(r.get("fromCustomerId")) && kind.equals(r.get("kind"))).collect(Collectors.toList());
    }

    @Test
    public void nicknameAndSignSavedInEditProfileAreReadBack() {
        String phone = "13800200301";
        UserCentreSteps.login(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        // The same intent is reused further down to open the page a second time.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class).putExtra("source_page", "mine_page");
        EditUserInfoActivity page = AppTestSupport.launch(open);

        // The nickname row opens a dialog whose field is not in the page's own window, so it is
        // found with findShown rather than view.
        UserCentreSteps.tap(UserCentreSteps.view(page, "ll_nick"));
        AppTestSupport.await(() -> AppTestSupport.findShown(page, "et_nick_name") != null);
        // Three spaces: a whitespace-only nickname must be refused, so the stored name stays the
        // one login gave (prefix plus 0301).
        type(page, "et_nick_name", "   ");
        UserCentreSteps.tap(AppTestSupport.findShown(page, "tv_submit"));
        // A refusal sends nothing to wait for, so the looper runs half a second before checking
        // that the server still has the old name.
        UserCentreSteps.settle(500);
        assertEquals("a blank nickname is refused", "用户0301", YamiServerStandIn.user(me).get("nickName"));
        type(page, "et_nick_name", "小明同学");
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(AppTestSupport.findShown(page, "tv_submit"));
        assertTrue(AppTestSupport.await(() -> "小明同学".equals(YamiServerStandIn.user(me).get("nickName"))));
        // Waits for the nickname dialog to close before the signature one is opened; the result is
        // not asserted.
        AppTestSupport.await(() -> AppTestSupport.findShown(page, "et_nick_name") == null);

        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(page, "ll_sign"));
        AppTestSupport.await(() -> AppTestSupport.findShown(page, "et_sign") != null);
        type(page, "et_sign", "今天也要开心");
        UserCentreSteps.tap(AppTestSupport.findShown(page, "tv_submit"));
        assertTrue(AppTestSupport.await(() -> "今天也要开心".equals(YamiServerStandIn.user(me).get("signName"))));

        // A new page built from the same intent must show the saved values, not what was typed
        // into the first page.
        EditUserInfoActivity again = AppTestSupport.launch(open);
        assertTrue(AppTestSupport.await(() -> "小明同学".equals(shownText(again, "tv_nick"))));
        assertEquals("今天也要开心", shownText(again, "tv_sign"));
    }

    @Test
    public void reportSendsTheReasonAndTextAboutTheUser() {
        // The first login only gives the target's id; the second leaves 13800201402 signed in as
        // the reporter.
        UserCentreSteps.login("13800201401");
        String target = YamiServerStandIn.customerIdOf("13800201401");
        UserCentreSteps.login("13800201402");
        String me = YamiServerStandIn.customerIdOf("13800201402");
        // A plain Activity is enough to call ReportActivity.start; the intent it starts is then
        // captured and launched.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReportActivity.start(caller, target, ReportActivity.TYPE_USER);       // as the chat settings' report entry
        ReportActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(caller));

        RecyclerView reasons = (RecyclerView) UserCentreSteps.view(page, "recycle_view");
        assertEquals("seven reasons to pick from", 7, reasons.getAdapter().getItemCount());
        type(page, "et_content", "太短了");
        UserCentreSteps.tap(UserCentreSteps.view(page, "submit"));
        UserCentreSteps.settle(500);
        assertTrue("fewer than 10 characters are refused", sentBy(me, "report").isEmpty());

        type(page, "et_content", "他在私聊里一直骂人，很不礼貌");
        // Needed because the previous submit tap was less than 800 ms ago.
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(page, "submit"));
        assertTrue(AppTestSupport.await(() -> sentBy(me, "report").size() == 1));
        Map<String, Object> sent = sentBy(me, "report").get(0);
        assertEquals(target, sent.get("targetCustomerId"));
        // No reason was tapped, so the report carries the first entry of the reasons list.
        assertEquals("the first reason is picked until another is", "政治敏感", sent.get("type"));
        // The test expects "1" for a report started with ReportActivity.TYPE_USER.
        assertEquals("1", sent.get("bizType"));
        assertEquals("他在私聊里一直骂人，很不礼貌", sent.get("content"));
        // After a successful submit, the page must finish.
        assertTrue(AppTestSupport.await(page::isFinishing));
    }
}
