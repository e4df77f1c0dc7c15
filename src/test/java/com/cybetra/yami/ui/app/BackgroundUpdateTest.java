package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.PathConfig;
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
 * the update dialog, and the gift resources the server lists are fetched into the SVGA cache.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUpdateTest {
    static {
        AppTestSupport.init();
    }

    /** Puts a gift animation file on the server, as the gift art is uploaded there; returns its URL. */
    private static String uploadGift(String name, byte[] bytes) throws Exception {
        String url = YamiServerStandIn.baseUrl() + "files/upload/gifts/" + name;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        c.getResponseCode();
        c.disconnect();
        return url;
    }

    @Test
    public void newerVersionShowsUpdateDialogAndGiftResourcesAreFetched() throws Exception {
        byte[] rose = "svga rose".getBytes(StandardCharsets.UTF_8);
        YamiServerStandIn.putGiftResource(uploadGift("rose-bg5.svga", rose));
        YamiServerStandIn.setAppVersion("99.0.0", YamiServerStandIn.baseUrl() + "apk/yami-99.apk", "Faster chats", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackgroundSignIn.signedIn("13814005001");

        AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("V 99.0.0"));
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("V 99.0.0"));
        assertTrue(AppTestSupport.visibleTexts().contains("Faster chats"));

        File cached = new File(PathConfig.resourceDir, "rose-bg5.svga");
        AppTestSupport.await(() -> cached.length() == rose.length);
        assertTrue("the gift animation is in the SVGA cache", cached.exists());
        assertArrayEquals(rose, Files.readAllBytes(cached.toPath()));
    }
}
