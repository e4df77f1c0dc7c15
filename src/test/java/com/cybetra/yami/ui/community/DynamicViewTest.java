/*
 * Covers viewing posts through the community screens, with YamiServerStandIn as the backend.
 * Helpers set up data through the app's own API client: post publishes as a given phone and like
 * likes as the current user. likers reads a post's liker set straight from the server's dynamics
 * list. Each test posts as an author, switches login to a viewer, opens the author's page through
 * openUserPosts, and taps on into the detail screen, photo viewer, notices or likes list. Results
 * are checked both on visible text and on server state. Login state is shared, so the order of
 * login calls decides who posts and who likes.
 */
package com.cybetra.yami.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.community.activity.CommunityPersonalActivity;
import com.cybetra.yami.ui.community.activity.DynamicDetailActivity;
import com.cybetra.yami.ui.community.activity.InteractiveMessageToMeActivity;
import com.cybetra.yami.ui.community.activity.InteractiveMessageToMeForKindActivity;
import com.cybetra.yami.ui.community.activity.PreviewDynamicImageActivity;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.garrolia.pick.im.MessageBuilder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-DYN-3, J-DYN-4, J-DYN-6: a post opened from a user's list (liked, chatted up, deleted), its photos, and the likes its author sees. */
@RunWith(RobolectricTestRunner.class)
public class DynamicViewTest {
    static {
        AppTestSupport.init();
    }

    /** Logs in as {@code phone} and posts through the app's API; returns the post id. */
    private static String post(String phone, String content, String... urls) {
        // After this login the phone's customer is the post's author, and later API calls run as
        // that user until the next login.
        UserCentreSteps.login(phone);
        JSONObject body = new JSONObject();
        body.put("content", content);
        // With no urls passed, the varargs array is empty and so is this list.
        body.put("urls", Arrays.asList(urls));
        // No urls gives dyType 1 and any url gives 2: post(p, "x") sends 1, and post(p, "x", a, b)
        // sends 2.
        body.put("dyType", urls.length == 0 ? 1 : 2);
        // toBlocking().first() waits for the single response, and the returned id becomes the
        // string used to match server records.
        return String.valueOf(ApiClient.getOrderApi().publishDynamic(ApiClient.createJsonBody(body)).toBlocking().first().data.id);
    }

    private static void like(String articleId) {
        Map<String, String> p = new HashMap<>();
        p.put("articleId", articleId);
        // The like is made by whoever is logged in when like is called.
        p.put("status", "1");
        ApiClient.getOrderApi().setArticleGood(ApiClient.createStringJsonBody(p)).toBlocking().first();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> likers(String articleId) {
        // Ids are compared as strings, matching String.valueOf in post; a post that is not there
        // fails the test with AssertionError instead of giving an empty set.
        return YamiServerStandIn.dynamics().stream().filter(d -> articleId.equals(String.valueOf(d.get("id"))))
                .map(d -> (Set<String>) d.get("likers")).findFirst().orElseThrow(AssertionError::new);
    }

    /** Opens the dynamics page of {@code customerId} as the profile does, waiting for {@code content} to show. */
    private static CommunityPersonalActivity openUserPosts(String customerId, String content) {
        // A blank Activity only serves as the caller for the companion start, which records its
        // intent on that activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityPersonalActivity.Companion.start(from, customerId, "test");
        CommunityPersonalActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(from));
        // Waiting for content makes sure the list has loaded before callers read its rows.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains(content)));
        return page;
    }

    private static View firstRow(Activity page) {
        RecyclerView list = (RecyclerView) UserCentreSteps.view(page, "recycle_view");
        // getChildAt(0) is the first laid-out row; in these tests that is the author's single
        // post.
        return list.getChildAt(0);
    }

    /** Waits for the detail page to show the post it read back. */
    private static boolean loaded(DynamicDetailActivity detail, String content) {
        return AppTestSupport.await(() -> {
            View v = UserCentreSteps.view(detail, "tv_dynamic_message");
            // A detail view that is still missing just keeps the wait polling; contentEquals
            // compares getText() without converting it.
            return v != null && content.contentEquals(((android.widget.TextView) v).getText());
        });
    }

    /** The list row that holds {@code v}. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void tappedPostOpensDetailWhereALikeIsKept() {
        // The author posts while logged in, and the viewer logs in afterwards, so the like below
        // comes from me.
        String id = post("13815000011", "湖边散步");
        String author = YamiServerStandIn.customerIdOf("13815000011");
        UserCentreSteps.login("13815000012");
        String me = YamiServerStandIn.customerIdOf("13815000012");
        CommunityPersonalActivity list = openUserPosts(author, "湖边散步");

        AppTestSupport.click(firstRow(list));
        Intent next = AppTestSupport.nextStarted(list);
        assertNotNull(next);
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        DynamicDetailActivity detail = AppTestSupport.launch(next);
        assertTrue(loaded(detail, "湖边散步"));
        AppTestSupport.click(UserCentreSteps.view(detail, "tv_thumbs_up"));
        // The like is checked in the server's likers set, not on screen.
        assertTrue("the like reaches the server", AppTestSupport.await(() -> likers(id).contains(me)));
    }

    @Test
    public void chatUpFromDetailGreetsTheAuthorThenOpensTheChat() {
        String id = post("13815000071", "周末露营");
        String author = YamiServerStandIn.customerIdOf("13815000071");
        UserCentreSteps.login("13815000072");
        CommunityPersonalActivity list = openUserPosts(author, "周末露营");
        AppTestSupport.click(firstRow(list));
        DynamicDetailActivity detail = AppTestSupport.launch(AppTestSupport.nextStarted(list));
        assertTrue(loaded(detail, "周末露营"));

        // This first tap on iv_opera must send a greeting to the author; the second tap, below,
        // opens the chat instead.
        AppTestSupport.click(UserCentreSteps.view(detail, "iv_opera"));
        List<String> sent = new ArrayList<>();
        assertTrue("the greeting is sent to the author", AppTestSupport.await(() -> {
            // The list is cleared on every poll so messages from an earlier poll are not counted
            // twice. The callback fills it, and the check reads whatever has arrived by then.
            sent.clear();
            // Asks for up to 20 history messages of the private conversation whose target is the
            // author.
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, author, -1, 20,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            // Each message's content is parsed with MessageBuilder to get the text
                            // that is compared.
                            for (Message m : messages) sent.add(MessageBuilder.parseMessageEntity(m.getContent()).getContent());
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
            return sent.contains("你好，用户0071，看了你的动态，想认识你");
        }));

        AppTestSupport.click(UserCentreSteps.view(detail, "iv_opera"));             // already chatted up: the chat opens
        // nextStarted on the detail screen returns the intent recorded by the second tap.
        Intent chat = AppTestSupport.nextStarted(detail);
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void authorDeletesPostFromDetailAndItShowsAsGone() {
        String id = post("13815000061", "旧照片");
        String me = YamiServerStandIn.customerIdOf("13815000061");
        // The author opens their own page, which is where the test expects iv_more to offer
        // deletion.
        CommunityPersonalActivity mine = openUserPosts(me, "旧照片");
        // The list is grabbed before deleting so its adapter count can be polled afterwards.
        RecyclerView list = (RecyclerView) UserCentreSteps.view(mine, "recycle_view");
        AppTestSupport.click(firstRow(mine));
        DynamicDetailActivity detail = AppTestSupport.launch(AppTestSupport.nextStarted(mine));
        assertTrue(loaded(detail, "旧照片"));

        AppTestSupport.click(UserCentreSteps.view(detail, "iv_more"));
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("确定要删除这条动态吗"));
        UserCentreSteps.pauseBetweenClicks();
        assertTrue(UserCentreSteps.clickText("删除"));
        assertTrue("gone from the server", AppTestSupport.await(() -> YamiServerStandIn.dynamics().stream()
                .noneMatch(d -> id.equals(String.valueOf(d.get("id"))))));
        // An empty adapter shows the page dropped the row without the test reloading it.
        assertTrue("gone from my list", AppTestSupport.await(() -> list.getAdapter().getItemCount() == 0));

        DynamicDetailActivity.Companion.start(mine, id, me, null);                // e.g. from an old notice
        DynamicDetailActivity again = AppTestSupport.launch(AppTestSupport.nextStarted(mine));
        // The detail is opened by id after deletion, and ll_emply appearing marks the post as
        // gone.
        assertTrue("shown as deleted", AppTestSupport.await(() -> UserCentreSteps.view(again, "ll_emply") != null));
    }

    @Test
    public void tappedPhotoOpensViewerAtThatPhotoWhereALikeIsKept() {
        String a = YamiServerStandIn.baseUrl() + "upload/dynamic/a.jpg", b = YamiServerStandIn.baseUrl() + "upload/dynamic/b.jpg";
        String id = post("13815000021", "海边日落", a, b);
        String author = YamiServerStandIn.customerIdOf("13815000021");
        UserCentreSteps.login("13815000022");
        String me = YamiServerStandIn.customerIdOf("13815000022");
        CommunityPersonalActivity list = openUserPosts(author, "海边日落");

        // The id is looked up by name at run time; the grid in the first row holds one child per
        // photo, two here.
        ViewGroup grid = firstRow(list).findViewById(list.getResources().getIdentifier("waterFallImageView", "id", list.getPackageName()));
        assertEquals(2, grid.getChildCount());
        // Tapping the second photo must open the viewer at that index, so its counter reads 2/2
        // and not 1/2.
        AppTestSupport.click(grid.getChildAt(1));
        Intent next = AppTestSupport.nextStarted(list);
        assertNotNull(next);
        assertEquals(PreviewDynamicImageActivity.class.getName(), next.getComponent().getClassName());
        PreviewDynamicImageActivity viewer = AppTestSupport.launch(next);
        assertTrue("opens at the tapped photo", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("2/2")));
        // A like from the viewer's tv_zan_number is checked against the whole post through
        // likers(id).
        AppTestSupport.click(UserCentreSteps.view(viewer, "tv_zan_number"));
        assertTrue("the like reaches the server", AppTestSupport.await(() -> likers(id).contains(me)));
    }

    @Test
    public void authorSeesWhoLikedAndDeletesOne() {
        // The fan logs in first only to learn its customer id. The author then posts, and the fan
        // logs in again to like.
        UserCentreSteps.login("13815000032");
        String fan = YamiServerStandIn.customerIdOf("13815000032");
        String id = post("13815000031", "新买的吉他");
        String me = YamiServerStandIn.customerIdOf("13815000031");
        UserCentreSteps.login("13815000032");
        like(id);
        UserCentreSteps.login("13815000031");
        CommunityPersonalActivity mine = openUserPosts(me, "新买的吉他");

        AppTestSupport.click(UserCentreSteps.view(mine, "iv_right_action_img"));     // the notice icon of one's own page
        Intent next = AppTestSupport.nextStarted(mine);
        assertNotNull(next);
        assertEquals(InteractiveMessageToMeActivity.class.getName(), next.getComponent().getClassName());
        InteractiveMessageToMeActivity notices = AppTestSupport.launch(next);
        // The summary row must show the count of one like; tapping that row opens the per-kind
        // list.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("1人赞了你的动态")));

        AppTestSupport.click(rowOf(UserCentreSteps.view(notices, "tv_notice_content")));
        next = AppTestSupport.nextStarted(notices);
        assertNotNull(next);
        assertEquals(InteractiveMessageToMeForKindActivity.class.getName(), next.getComponent().getClassName());
        InteractiveMessageToMeForKindActivity likes = AppTestSupport.launch(next);
        assertTrue("who liked", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("用户0032")));

        // A long press deletes the liker's notice row. The assertion after it checks that the fan
        // is still in the post's likers set, so only the notice goes.
        rowOf(UserCentreSteps.view(likes, "tv_notice_name")).performLongClick();
        assertTrue("deleted from the list", AppTestSupport.await(() -> !AppTestSupport.visibleTexts().contains("用户0032")));
        assertTrue("the like stays on the post", likers(id).contains(fan));
    }

    @Test
    public void likesBeyondOnePageAreAddedBelowOnPullUp() {
        String id = post("13815000041", "第一次登山");
        String me = YamiServerStandIn.customerIdOf("13815000041");
        // Phones 13815000100 to 13815000120 each log in and like once: 21 likes, one more than a
        // page of 20.
        for (int i = 0; i < 21; i++) {                                  // one page of 20, and one more
            UserCentreSteps.login(String.valueOf(13815000100L + i));
            like(id);
        }
        UserCentreSteps.login("13815000041");
        CommunityPersonalActivity mine = openUserPosts(me, "第一次登山");
        AppTestSupport.click(UserCentreSteps.view(mine, "iv_right_action_img"));
        InteractiveMessageToMeActivity notices = AppTestSupport.launch(AppTestSupport.nextStarted(mine));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("21人赞了你的动态")));
        AppTestSupport.click(rowOf(UserCentreSteps.view(notices, "tv_notice_content")));
        InteractiveMessageToMeForKindActivity likes = AppTestSupport.launch(AppTestSupport.nextStarted(notices));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) UserCentreSteps.view(likes, "recycle_view")).getAdapter();
        // The adapter's data is counted, not laid-out children, so rows off screen are included.
        assertTrue("the first page", AppTestSupport.await(() -> rows.getData().size() == 20));

        View refresh = UserCentreSteps.view(likes, "refresh_ly");       // a pull up at the list's end
        // A down at y 600, a move to y 100 and an up form the upward drag at times 0, 10 and 20
        // that the test expects to load the next page.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        // 21 is the 20 rows already shown plus the one row of the next page.
        assertTrue("the next page is added below", AppTestSupport.await(() -> rows.getData().size() == 21));
    }
}
