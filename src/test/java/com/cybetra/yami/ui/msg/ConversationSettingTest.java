/*
 * Checks the private-chat settings page for pinning and blocking, reading the results back from
 * the IM store through RongImHelper.getConversation. Its login helper, also used by other chat
 * tests, signs a phone in through LoginCodeActivity's requester and presenter. It waits until the
 * IM's current user is that phone's customer id. Each test logs in a peer and then the current
 * user, and delivers one text so that a stored conversation exists. It opens the page through
 * ConversationSettingActivity.start and sleeps past the 800 ms tap guard before each click.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.activity.ConversationSettingActivity;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.cybetra.yami.verify.SendCodeRequester;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.orhanobut.hawk.Hawk;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.server.YamiServerStandIn;

/** J-MSG-4: the private-chat settings page opened from the chat's title bar. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSettingTest {
    static {
        AppTestSupport.init();
    }

    /** Opens the page through the start(...) the chat's title-bar button calls (the chat screen itself can't render yet). */
    private static ConversationSettingActivity openSettings(String customerId) {
        // A plain, fully set-up Activity acts as the caller of start, and the intent it started is
        // then launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationSettingActivity.start(from, customerId);
        return AppTestSupport.launch(shadowOf(from).getNextStartedActivity());
    }

    /** Phone + SMS login through LoginCodeActivity's own requester and presenter (its buttons' calls). */
    static void login(String phone) {
        Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);               // consent given at the splash
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // The code is requested through the page's own presenter, and the login waits until
        // YamiServerStandIn holds a code for this phone.
        new SendCodeRequester(page, page.presenter).requestCode(phone, "1");
        AppTestSupport.await(() -> YamiServerStandIn.smsCode(phone) != null);
        page.presenter.loginWithCode(phone, YamiServerStandIn.smsCode(phone), "5", "");
        // Waiting for the IM's current user to match the customer id confirms that the IM
        // connection itself switched to this login, beyond the server knowing the account.
        AppTestSupport.await(() -> YamiServerStandIn.customerIdOf(phone) != null
                && YamiServerStandIn.customerIdOf(phone).equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    /**
     * Returns the conversation only if getConversation has called back before returning;
     * otherwise, and on onError, the result is null. This is why callers re-read it inside await.
     */
    static Conversation storedConversation(String targetId) {
        // A one-element array lets the anonymous callback store the result, since a captured local
        // variable must be effectively final.
        Conversation[] out = new Conversation[1];
        RongImHelper.getConversation(Conversation.ConversationType.PRIVATE, targetId,
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation c) {
                        out[0] = c;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return out[0];
    }

    /**
     * The view found by that id name must be a CompoundButton; its checked state is the switch's
     * value.
     */
    private static boolean checked(ConversationSettingActivity page, String id) {
        return ((CompoundButton) AppTestSupport.findShown(page, id)).isChecked();
    }

    @Test
    public void pinIsKeptAcrossVisits() throws InterruptedException {
        login("13800004032");
        String b = YamiServerStandIn.customerIdOf("13800004032");
        login("13800004031");
        String a = YamiServerStandIn.customerIdOf("13800004031");
        RongIMClient.deliverMessage(a, Conversation.ConversationType.PRIVATE, b, b,     // a conversation exists
                MessageBuilder.createTextMessageFrom(a, new UserEntity(b, "阿杰", "", "", "", 1, 25), null, "hi"));

        ConversationSettingActivity page = openSettings(b);
        // A fresh conversation starts unpinned.
        assertFalse(checked(page, "set_top_cb"));
        Thread.sleep(900);                                  // past the app's shared 800 ms double-tap guard
        // The click goes to top_stub_view, while the checked state is read from set_top_cb.
        AppTestSupport.findShown(page, "top_stub_view").performClick();
        // Each call to storedConversation is a fresh read from the store, so the condition
        // re-checks on every try.
        AppTestSupport.await(() -> storedConversation(b) != null
                && storedConversation(b).isTop());
        assertTrue("pinned in the IM store", storedConversation(b) != null
                && storedConversation(b).isTop());

        // A new page instance has to read the pin from the store, since it shares no state with
        // the first page.
        ConversationSettingActivity again = openSettings(b);
        AppTestSupport.await(() -> checked(again, "set_top_cb"));
        assertTrue("pin read back on the next visit", checked(again, "set_top_cb"));
    }

    @Test
    public void blockSwitchBlocksOnConfirmAndUnblocksOnTheNextTap() throws InterruptedException {
        login("13800004034");
        String b = YamiServerStandIn.customerIdOf("13800004034");
        login("13800004033");
        String a = YamiServerStandIn.customerIdOf("13800004033");
        RongIMClient.deliverMessage(a, Conversation.ConversationType.PRIVATE, b, b,
                MessageBuilder.createTextMessageFrom(a, new UserEntity(b, "阿杰", "", "", "", 1, 25), null, "hi"));
        ConversationSettingActivity page = openSettings(b);
        Thread.sleep(900);                                  // past the app's shared 800 ms double-tap guard
        AppTestSupport.findShown(page, "black_stub_view").performClick();
        // Blocking asks for confirmation in a dialog, and btnRight on the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(com.cybetra.yami.R.id.btnRight).performClick();
        // Success is seen as the conversation being gone from the store, not as a flag on it.
        assertTrue("blocking ends by removing the conversation", AppTestSupport.await(() -> storedConversation(b) == null));

        // The second tap needs another wait because it falls under the same tap guard.
        Thread.sleep(900);
        AppTestSupport.findShown(page, "black_stub_view").performClick();
        // After the second tap on black_stub_view, the state is read from join_blank_cb.
        assertTrue("the switch is off once unblocked", AppTestSupport.await(() -> !checked(page, "join_blank_cb")));
    }
}
