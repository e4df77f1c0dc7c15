/*
 * Checks that tapping an image in a private chat starts MsgPreviewImageActivity, whose pager holds
 * every image of the chat and opens at the tapped one. Each test writes small PNG files into the
 * chat activity's cache and delivers them as image messages from the peer through
 * RongIMClient.deliverMessage. It then waits for one list row per image, clicks the bubble of row
 * 1 and launches the started intent. The second test first removes localUri from each message's
 * content, so the preview must work for messages that carry no local file path.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.msg.activity.MsgPreviewImageActivity;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.PickMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-MSG-8: a photo tapped in a private chat opens the preview of the chat's photos at that photo. */
@RunWith(RobolectricTestRunner.class)
public class ChatImagePreviewTest {
    static {
        AppTestSupport.init();
    }

    /**
     * Writes a 40 x 30 ARGB_8888 bitmap as a PNG to the chat's cache directory under the given
     * name and returns its absolute path. FileOutputStream replaces any file already there.
     */
    private static String photo(ConversationActivity chat, String name) throws IOException {
        File f = new File(chat.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void tappedPhotoOpensThePreviewAtThatPhoto() throws IOException {
        ConversationActivity chat = ChatSteps.chatWith("13810000062", "13810000061");
        String peer = YamiServerStandIn.customerIdOf("13810000062");
        // The images are delivered in order, and the test expects the row at list index 1 to map
        // to pager index 1.
        for (String name : new String[] {"p1.png", "p2.png"}) {
            RongIMClient.deliverMessage(ChatSteps.me, Conversation.ConversationType.PRIVATE, peer, peer,
                    MessageBuilder.createImageMessage(ChatSteps.me, null, photo(chat, name), false));
        }
        RecyclerView list = (RecyclerView) AppTestSupport.findShown(chat, "base_recycler_view");
        assertTrue(AppTestSupport.await(() -> list.getChildCount() == 2));

        // The click goes to the first child of msg_container, the bubble's content, rather than to
        // the whole row.
        ViewGroup second = list.getChildAt(1).findViewById(R.id.msg_container);
        AppTestSupport.click(second.getChildAt(0));
        Intent open = AppTestSupport.nextStarted(chat);
        assertEquals(MsgPreviewImageActivity.class.getName(), open.getComponent().getClassName());
        MsgPreviewImageActivity preview = AppTestSupport.launch(open);
        ViewPager pager = (ViewPager) AppTestSupport.findShown(preview, "preview_image_vp_content");
        // The adapter count shows that all the chat's images were collected, and the current item
        // shows which one was selected.
        assertTrue("both photos of the chat", AppTestSupport.await(() -> pager.getAdapter().getCount() == 2));
        assertEquals("opened at the tapped one", 1, pager.getCurrentItem());
    }

    @Test
    public void tappedReceivedPhotoWithoutLocalPathOpensThePreviewAtThatPhoto() throws IOException, JSONException {
        ConversationActivity chat = ChatSteps.chatWith("13816202004", "13816202003");
        String peer = YamiServerStandIn.customerIdOf("13816202004");
        for (String name : new String[] {"r1.png", "r2.png", "r3.png"}) {
            // The built message's content is JSON, and its msgContent object holds localUri among
            // its fields.
            JSONObject json = new JSONObject(MessageBuilder.createImageMessage(ChatSteps.me, null, photo(chat, name), false).getContent());
            json.getJSONObject("msgContent").remove("localUri");        // a picture from the peer: no local path here
            // PickMessage.obtain rebuilds the message from the edited JSON, so the delivered
            // message has no localUri.
            RongIMClient.deliverMessage(ChatSteps.me, Conversation.ConversationType.PRIVATE, peer, peer, PickMessage.obtain(json.toString()));
        }
        RecyclerView list = (RecyclerView) AppTestSupport.findShown(chat, "base_recycler_view");
        assertTrue(AppTestSupport.await(() -> list.getChildCount() == 3));

        // Tapping the middle of three rows expects pager position 1, which is neither the first
        // nor the last position.
        ViewGroup middle = list.getChildAt(1).findViewById(R.id.msg_container);
        AppTestSupport.click(middle.getChildAt(0));
        MsgPreviewImageActivity preview = AppTestSupport.launch(AppTestSupport.nextStarted(chat));
        ViewPager pager = (ViewPager) AppTestSupport.findShown(preview, "preview_image_vp_content");
        assertTrue("the three photos of the chat", AppTestSupport.await(() -> pager.getAdapter().getCount() == 3));
        assertEquals("opened at the tapped one", 1, pager.getCurrentItem());
    }
}
