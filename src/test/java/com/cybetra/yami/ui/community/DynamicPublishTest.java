/*
 * Tests the post publishing screen end to end against YamiServerStandIn. The first test puts a
 * ready photo straight into the screen's media adapter and publishes from the title bar's right
 * text. It then checks the stored post's author, content, dyType and url list, and opens the
 * author's page to see the post listed. The second test feeds in a photo whose file does not exist
 * yet through onActivityResult and waits for the presenter's upload to end. It then writes the
 * file and checks that the next tap retries the upload while the tap after it publishes.
 */
package com.cybetra.yami.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.community.activity.CommunityPersonalActivity;
import com.cybetra.yami.ui.community.activity.SendDynamicActivity;
import com.cybetra.yami.ui.community.adapter.MediaSelectAdapter;
import com.cybetra.yami.ui.community.presenter.SendDynamicPresenter;
import com.cybetra.yami.ui.family.FamilyTest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import standin.server.YamiServerStandIn;

/** J-DYN-5 then J-DYN-2: a photo post published on the publish screen is stored by the server and listed on the user's page. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void publishedPhotoPostShowsInUsersList() {
        String phone = "13800006051";
        FamilyTest.login(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        SendDynamicActivity page = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
        AppTestSupport.await(() -> true);
        ((EditText) AppTestSupport.findShown(page, "et_sd")).setText("今天去爬山了");
        // what the picker hands back once the photo is uploaded
        LocalMedia photo = new LocalMedia("/sdcard/DCIM/hill.jpg", "image/jpeg");
        // The url sits under YamiServerStandIn.baseUrl(), the same prefix the stored post's urls
        // are compared with below.
        photo.f(YamiServerStandIn.baseUrl() + "upload/dynamic/hill.jpg");
        ((MediaSelectAdapter) ReflectionHelpers.getField(page, "mediaAdapter")).addData(Collections.singletonList(photo));
        com.cybetra.yami.common.widget.titlebar.TitleBar bar = ReflectionHelpers.getField(page, "titleBar");
        FamilyTest.tap(bar.getRightTextView());                             // 发布
        // The test takes the screen finishing as the sign that publishing is done.
        assertTrue(AppTestSupport.await(page::isFinishing));

        // get(0) expects this post to be the first entry in the server's dynamics list.
        Map<String, Object> post = YamiServerStandIn.dynamics().get(0);
        assertEquals(me, post.get("customerId"));
        assertEquals("今天去爬山了", post.get("content"));
        assertEquals(2L, ((Number) post.get("dyType")).longValue());       // a photo post
        assertEquals(Collections.singletonList(YamiServerStandIn.baseUrl() + "upload/dynamic/hill.jpg"), (List<?>) post.get("urls"));

        // The personal page is opened through its companion start from the finished page, then
        // launched from the intent recorded on that page.
        CommunityPersonalActivity.Companion.start(page, me, "test");
        AppTestSupport.launch(AppTestSupport.nextStarted(page));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("今天去爬山了")));
    }

    /** A failed photo upload is retried by 发布; once the photo is up, 发布 publishes the post. */
    @Test
    public void publishWorksAfterAFailedUpload() throws Exception {
        String phone = "13800006052";
        FamilyTest.login(phone);
        SendDynamicActivity page = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
        AppTestSupport.await(() -> true);
        ((EditText) AppTestSupport.findShown(page, "et_sd")).setText("海边日落");
        // the picked file is not readable yet, so its first upload fails
        File file = new File(page.getCacheDir(), "sunset.jpg");
        LocalMedia photo = new LocalMedia(file.getPath(), "image/jpeg");
        // The selection arrives as it would from the picker, with the media under
        // PictureSelector.EXTRA_RESULT_SELECTION. The wait below shows this starts an upload.
        page.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo))));
        SendDynamicPresenter presenter = page.mPresenter;
        // presenter is held in a local so the lambda can poll isUploading() until the failed
        // upload has ended.
        assertTrue(AppTestSupport.await(() -> !presenter.isUploading()));
        LocalMedia picked = ((MediaSelectAdapter) ReflectionHelpers.getField(page, "mediaAdapter")).getData().get(0);
        assertNull("the first upload failed", picked.H());

        // Writing three bytes creates the file, so the retry started by the next tap can succeed.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        com.cybetra.yami.common.widget.titlebar.TitleBar bar = ReflectionHelpers.getField(page, "titleBar");
        FamilyTest.tap(bar.getRightTextView());                             // 发布: uploads again
        assertTrue(AppTestSupport.await(() -> picked.H() != null && !presenter.isUploading()));
        // ShadowDialog.getLatestDialog() is the last dialog shown, which must be hidden once the
        // retry is over.
        assertFalse("the loading dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        FamilyTest.tap(bar.getRightTextView());                             // 发布: publishes
        assertTrue("the post is published", AppTestSupport.await(page::isFinishing));
        Map<String, Object> post = YamiServerStandIn.dynamics().get(0);
        assertEquals("海边日落", post.get("content"));
        // The published urls must be exactly the one value read from picked.H() after the retry.
        assertEquals(Collections.singletonList(picked.H()), (List<?>) post.get("urls"));
    }
}
