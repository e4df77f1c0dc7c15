/*
 * Tests the rules dialog shown before speed matching, started through
 * SpeedMatchDispatcher.startSpeedMatch over a FamilyMainActivity host. For type 1 the dialog shows
 * voice rules. Confirming it closes the dialog and starts SpeedMatchMainActivity with MATCH_TYPE
 * 1, whose ManSpeedMatchFragment gets the same type and whose back press finishes the page. For
 * type 2, the dialog fragment must still be in the fragment manager after the host is recreated.
 */
package com.cybetra.yami.ui.speedmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.family.FamilyTest;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.speedmatch.activity.SpeedMatchMainActivity;
import com.cybetra.yami.ui.speedmatch.dialog.SpeedMatchConventionDialog;
import com.cybetra.yami.ui.speedmatch.fragment.ManSpeedMatchFragment;
import com.cybetra.yami.ui.speedmatch.utils.SpeedMatchDispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J-MATCH-3 then J-MATCH-1: the rules dialog before matching, its confirm opens the matching page; back leaves; the dialog outlives a recreated screen. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMatchTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void voiceRulesConfirmedOpenVoiceMatchingAndBackLeaves() {
        FamilyTest.login("13800006031");
        // The host is built and resumed before dispatching; the dispatcher is not given it, yet
        // the dialog is then looked for among the host's shown views.
        FamilyMainActivity host = Robolectric.buildActivity(FamilyMainActivity.class).setup().get();
        new SpeedMatchDispatcher().startSpeedMatch(1);
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(host, "tv_submit") != null));
        // Only the start of the first rule line is matched, so the rest of the rules text can
        // change freely.
        assertTrue("voice rules", AppTestSupport.visibleTexts().stream().anyMatch(t -> t.startsWith("1. 语音速配")));

        FamilyTest.tap(AppTestSupport.findShown(host, "tv_submit"));
        Intent next = AppTestSupport.nextStarted(host);
        assertNotNull(next);
        assertEquals(SpeedMatchMainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching.
        assertEquals(1, next.getIntExtra(SpeedMatchMainActivity.MATCH_TYPE, -1));
        // Once confirmed, the rules text view must no longer be shown.
        assertEquals("the rules close once confirmed", null, AppTestSupport.findShown(host, "tv_content"));

        SpeedMatchMainActivity page = AppTestSupport.launch(next);
        // The fragment is added after launch, so the test waits before filtering for it.
        AppTestSupport.await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ManSpeedMatchFragment));
        androidx.fragment.app.Fragment matching = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ManSpeedMatchFragment).findFirst().orElse(null);
        assertNotNull("the matching page shows", matching);
        assertEquals("voice matching", 1, matching.getArguments().getInt(SpeedMatchMainActivity.MATCH_TYPE));
        // onBackPressed is called directly; isFinishing being true shows that back leaves the page
        // instead of staying in matching.
        page.onBackPressed();
        assertTrue("back leaves the match", page.isFinishing());
    }

    @Test
    public void videoRulesStayOpenWhenTheScreenIsRecreated() {
        FamilyTest.login("13800006032");
        ActivityController<FamilyMainActivity> host = Robolectric.buildActivity(FamilyMainActivity.class).setup();
        new SpeedMatchDispatcher().startSpeedMatch(2);
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(host.get(), "tv_submit") != null));
        // recreate destroys the activity and builds a new instance, and host.get() then returns
        // the new one, so the lookup checks the restored fragments.
        host.recreate();
        assertTrue("the rules are restored", host.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SpeedMatchConventionDialog));
    }
}
