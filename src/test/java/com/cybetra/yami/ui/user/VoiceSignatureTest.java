/*
 * Drives the voice-signature editor end to end under Robolectric. The server is seeded with two
 * template sentences, the user logs in and is granted recording and storage permissions, and the
 * page shows the first template until the change button swaps in the second. The test then holds
 * the record button through hold, which advances the main looper's clock, first for too short a
 * take and then for a long enough one. Finally it submits, checks the URL and duration saved on
 * the server, and checks that the page finishes.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.VoiceInfoEditActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-USER-5: record a voice signature reading a server template; too short a take is dropped, a good one uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignatureTest {
    static {
        // Run from a static block, so it happens once when the class loads, before the runner
        // creates any test instance.
        AppTestSupport.init();
    }

    @Test
    public void recordedTemplateIsUploadedAndSavedAsMyVoiceSign() {
        // Both templates go in under the same dictionary key, and the test relies on their order:
        // the first is shown on open and the second after one tap on change.
        YamiServerStandIn.putDictionary("voiceSignTemp", "今天天气真好");
        YamiServerStandIn.putDictionary("voiceSignTemp", "我喜欢唱歌");
        String me = WalletSteps.login("13812000601");
        // Granting on the shadow application makes the page's permission checks pass without any
        // system dialog, so pressing record can start a take.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VoiceInfoEditActivity page = Robolectric.buildActivity(VoiceInfoEditActivity.class).setup().get();
        // the host leaves the window's visibility GONE; on a device the shown page is VISIBLE, and only then
        // does the record timer (a Chronometer) tick
        page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        TextView template = (TextView) AppTestSupport.findShown(page, "tv_template");
        assertTrue(AppTestSupport.await(() -> "今天天气真好".contentEquals(template.getText())));
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_change"));
        assertEquals("我喜欢唱歌", template.getText().toString());

        View press = AppTestSupport.findShown(page, "record_ing_iv");
        // Two seconds of clock: the assertion below expects a take this short to leave
        // stop_record_ly unshown.
        hold(press, 2);
        assertNull("a take under 5 s is dropped", AppTestSupport.findShown(page, "stop_record_ly"));
        // A 7 s hold; the duration check further down accepts 6 or 7 whole seconds for it.
        hold(press, 7);
        AppTestSupport.click(AppTestSupport.findShown(page, "img_submit"));
        // Uploading and saving finish asynchronously, so the test polls the server's user record
        // until voiceSignUrl appears.
        assertTrue(AppTestSupport.await(() -> YamiServerStandIn.user(me).get("voiceSignUrl") != null));
        Map<String, Object> saved = YamiServerStandIn.user(me);
        // The saved address must start with the server's base URL, which shows the file went to
        // that server.
        assertTrue(String.valueOf(saved.get("voiceSignUrl")).startsWith(YamiServerStandIn.baseUrl()));
        int seconds = Integer.parseInt(String.valueOf(saved.get("voiceSignDuration")));
        assertTrue("the take's length in seconds: " + seconds, seconds >= 6 && seconds <= 7);
        // Once saved, the page is expected to close itself.
        assertTrue(AppTestSupport.await(page::isFinishing));
    }

    /** Presses the record button for this many seconds of the app's clock. */
    private static void hold(View press, int seconds) {
        // A raw ACTION_DOWN at (5, 5) inside the view, stamped with the current uptime for both
        // down and event time, so the button sees a press rather than a click.
        press.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));     // recording starts 200 ms after the press
        // The loop runs seconds * 10 steps of 100 ms: a hold of 7 gives 70 steps, or 7 s on top of
        // the 200 ms above.
        for (int i = 0; i < seconds * 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // idle runs whatever the release posted before the caller checks the page.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
