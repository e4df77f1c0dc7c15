/*
 * Seeds the server with a gift animation and a newer app version, signs in with storage
 * permissions granted, and follows the version check and resource fetch through to the installer
 * intent. upload posts raw bytes to the server's file store and returns the URL, which
 * putGiftResource and setAppVersion then advertise. Both happen before sign-in, so the main
 * screen's checks see them. The test waits for the dialog text and for the cached SVGA file to
 * reach the uploaded length, then clicks the dialog's OK and drains started activities until an
 * ACTION_VIEW intent appears.
 */
package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.update.UpdateFiles;
import com.cybetra.yami.common.utils.PathConfig;
import com.cybetra.yami.common.utils.UserSession;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/**
 * J-BG-5: once the main screen has its storage permissions, the version check offers the server's newer version in
 * the update dialog, whose "update" downloads the APK and opens the installer; the gift resources the server lists
 * are fetched into the SVGA cache.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUpdateTest {
    static {
        AppTestSupport.init();
    }

    /** Puts a file (gift art, a release APK) on the server's file store; returns its URL. */
    private static String upload(String name, byte[] bytes) throws Exception {
        // For name gifts/rose-bg5.svga the URL is baseUrl() followed by
        // files/upload/gifts/rose-bg5.svga, and the same URL is returned for download.
        String url = YamiServerStandIn.baseUrl() + "files/upload/" + name;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        // HttpURLConnection sends the request and waits for the reply only when the response is
        // read, so this call makes sure the upload finished before disconnect.
        c.getResponseCode();
        c.disconnect();
        return url;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalledAndGiftResourcesAreFetched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] rose = "svga rose".getBytes(StandardCharsets.UTF_8);
        byte[] apk = "apk 99".getBytes(StandardCharsets.UTF_8);
        YamiServerStandIn.putGiftResource(upload("gifts/rose-bg5.svga", rose));
        // Advertises 99.0.0 with the uploaded APK's URL and the note "Faster chats", which the
        // dialog is expected to show.
        YamiServerStandIn.setAppVersion("99.0.0", upload("yami-99.apk", apk), "Faster chats", 0);
        // The version check runs once the main screen has storage permissions, so they are granted
        // before signing in.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = BackgroundSignIn.signedIn("13814005001").get();

        assertTrue("signed in", UserSession.isLoggedIn());
        // Waits up to two times for the dialog's version line; the assertion after it prints all
        // visible texts if it never shows.
        for (int i = 0; i < 2 && !AppTestSupport.visibleTexts().contains("V 99.0.0"); i++) {   // a loaded machine answers late
            AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("V 99.0.0"));
        }
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("V 99.0.0"));
        assertTrue(AppTestSupport.visibleTexts().contains("Faster chats"));

        // Only the last path segment of the uploaded name is expected in the cache, e.g.
        // gifts/rose-bg5.svga becomes rose-bg5.svga under PathConfig.resourceDir.
        File cached = new File(PathConfig.resourceDir, "rose-bg5.svga");
        // Waits until the file holds all 9 bytes of "svga rose", so a file still being written is
        // not read.
        AppTestSupport.await(() -> cached.length() == rose.length);
        assertTrue("the gift animation is in the SVGA cache", cached.exists());
        assertArrayEquals(rose, Files.readAllBytes(cached.toPath()));

        AppTestSupport.click(AppTestSupport.findShown(main, "update_id_ok"));
        Intent[] install = new Intent[1];
        AppTestSupport.await(() -> {
            // Each poll drains every queued started activity and keeps the last ACTION_VIEW,
            // discarding other intents started along the way.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            }
            return install[0] != null;
        });
        assertNotNull("the installer is opened", install[0]);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file at UpdateFiles.targetFile must hold exactly the uploaded "apk 99" bytes.
        assertArrayEquals("with the downloaded APK", apk, Files.readAllBytes(UpdateFiles.targetFile(main).toPath()));
    }
}
