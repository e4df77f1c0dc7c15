/*
 * Drives UpdateAvatarActivity under Robolectric through an album pick and checks the outcome
 * against the user record held by YamiServerStandIn. Both tests use the pickFromAlbum helper. It
 * builds the page from an Intent, taps the album button, captures the ACTION_PICK request and
 * returns a freshly written JPEG as the result. The first test picks twice on one account, so the
 * failed compare must leave headUrl empty before setFaceMatches changes the server's answer. The
 * second test reaches the same page through the add-photo button of EditUserInfoActivity and
 * checks that the returned photo is listed.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.LinearLayout;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.activity.EditUserInfoActivity;
import com.cybetra.yami.ui.user.activity.UpdateAvatarActivity;
import com.cybetra.yami.ui.user.utils.UploadPictureType;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.server.YamiServerStandIn;

/**
 * J-USER-4: the avatar page opened for a face check (as LivingCertificationActivity opens it): a photo picked from
 * the album is cropped, uploaded and compared; only a matching face becomes the avatar. An appearance photo added
 * from the profile editor goes through the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarFaceCheckTest {
    static {
        // Placed in the static initialiser so AppTestSupport.init runs once, before any test
        // method of this class builds an activity.
        AppTestSupport.init();
    }

    @Test
    public void albumPhotoBecomesTheAvatarOnlyWhenTheFaceMatches() throws Exception {
        String me = WalletSteps.login("13812000701");
        // Both storage permissions are granted on the application before the page is built,
        // because the album pick hands the page a file to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UpdateAvatarActivity first = pickFromAlbum();
        assertTrue("the page closes once the compare starts", AppTestSupport.await(first::isFinishing));
        // Gives the asynchronous compare time to finish, so the empty headUrl checked next is a
        // settled result rather than an unfinished upload.
        UserCentreSteps.settle(1000);
        assertEquals("no match: the avatar is kept", "", YamiServerStandIn.user(me).get("headUrl"));

        // From here the server reports a match for this user, so the same kind of pick must now
        // replace the avatar.
        YamiServerStandIn.setFaceMatches(me);
        UpdateAvatarActivity second = pickFromAlbum();
        // headUrl starts as the empty string, so any non-empty value means the server accepted the
        // new avatar.
        assertTrue(AppTestSupport.await(() -> !"".equals(YamiServerStandIn.user(me).get("headUrl"))));
        String url = String.valueOf(YamiServerStandIn.user(me).get("headUrl"));
        assertTrue(url, url.startsWith(YamiServerStandIn.baseUrl()));
        // The local session must pick up the same URL, which shows the app refreshed its user
        // after the server changed it.
        assertTrue(AppTestSupport.await(() -> url.equals(UserSession.getCurrentUser().headUrl)));
        // On the matching path the page must also have closed.
        assertTrue(second.isFinishing());
    }

    /** The profile editor's "add appearance photo" opens the picker page; the photo picked is listed on return. */
    @Test
    public void appearancePhotoFromTheProfileEditorIsListed() throws Exception {
        WalletSteps.login("13812000702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // setup() drives the editor through create, start and resume, so its views exist before
        // the click.
        ActivityController<EditUserInfoActivity> editor = Robolectric.buildActivity(EditUserInfoActivity.class).setup();
        AppTestSupport.click(UserCentreSteps.view(editor.get(), "iv_add_appearance"));
        // The editor starts the picker for a result, and the captured Intent is replayed below
        // rather than launched by Robolectric.
        Intent open = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        // UPDATEPICTURE, not UPDATEAVATAR, marks this as an appearance photo rather than an avatar
        // change.
        assertEquals(UploadPictureType.UPDATEPICTURE, open.getSerializableExtra(UpdateAvatarActivity.KEY_PICTURE_TYPE));

        // Reuses the editor's own Intent, so the page sees exactly the extras the editor sent.
        UpdateAvatarActivity page = pickFromAlbum(open);
        assertTrue(AppTestSupport.await(page::isFinishing));
        editor.pause().resume();    // back on the editor, which reads the photos again
        LinearLayout photos = (LinearLayout) UserCentreSteps.view(editor.get(), "ll_appearance");
        // Exactly one child means the single picked photo was listed, and await retries while the
        // editor reloads.
        assertTrue(AppTestSupport.await(() -> photos.getChildCount() == 1));
    }

    /**
     * Builds the Intent a face-check caller sends: a title, the avatar picture type and
     * KEY_IS_COMPARE_PIC set to true.
     */
    private static UpdateAvatarActivity pickFromAlbum() throws Exception {
        return pickFromAlbum(new Intent(RuntimeEnvironment.getApplication(), UpdateAvatarActivity.class)
                .putExtra(UpdateAvatarActivity.KEY_TITLE_NAME, "请上传本人高清正面照片")
                .putExtra(UpdateAvatarActivity.KEY_PICTURE_TYPE, UploadPictureType.UPDATEAVATAR)
                .putExtra(UpdateAvatarActivity.KEY_IS_COMPARE_PIC, true));
    }

    private static UpdateAvatarActivity pickFromAlbum(Intent open) throws Exception {
        // setup() brings the page to the resumed state, so its chooser is on screen before the
        // checks below.
        UpdateAvatarActivity page = Robolectric.buildActivity(UpdateAvatarActivity.class, open).setup().get();
        // All three chooser labels must be visible, which confirms the page opened its choice of
        // photo source.
        assertTrue(AppTestSupport.visibleTexts().containsAll(java.util.Arrays.asList("拍照", "相册选择", "取消")));
        AppTestSupport.click(UserCentreSteps.view(page, "tv_album_choose"));     // this page's own button
        // Robolectric removes the Intent it returns here, so each pick sees only its own album
        // request and none left over from an earlier call.
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        // A real 400x300 JPEG is written, so the crop and upload steps get decodable image data
        // rather than an empty file.
        File photo = File.createTempFile("face", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file's Uri, as an album app would. The captured Intent lets
        // Robolectric match the request the page made.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returns straight after the result is delivered, so callers must await whatever the page
        // does next.
        return page;
    }
}
