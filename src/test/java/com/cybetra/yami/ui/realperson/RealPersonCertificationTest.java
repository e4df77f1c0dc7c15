/*
 * Covers real-person certification from its dialog through the face check. startCertification
 * signs in, grants camera permission, shows RealPersonCertificationDialog over an
 * AccountSafeSettingActivity, taps the certify button, and returns the VerifyBridgeActivity
 * intent. Without a preset verify code, the bridge finishes with a failure toast and
 * realPersonStatus stays 0. With CODE_PASSED set before launch, it starts
 * LivingCertificationActivity with result 1 and status 1, and a later face-compare event raises
 * the status to 2 and sets the head URL.
 */
package com.cybetra.yami.ui.realperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity;
import com.cybetra.yami.ui.home.activity.VerifyBridgeActivity;
import com.cybetra.yami.ui.user.UserTests;
import com.cybetra.yami.ui.user.activity.AccountSafeSettingActivity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J-REAL-1 and J-REAL-2: the certification dialog starts the face check; not verified fails, a pass shows the status page. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonCertificationTest {
    static {
        AppTestSupport.init();
    }

    /** Opens the dialog as the Mine menu does, taps "certify" and returns the face-check bridge it starts. */
    private static Intent startCertification(String phone) {
        AppTestSupport.loginByPhone(phone);
        // Camera permission is granted before the dialog is shown, so the certify tap can go on to
        // the face check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccountSafeSettingActivity host = Robolectric.buildActivity(AccountSafeSettingActivity.class).setup().get();
        RealPersonCertificationDialog.Companion.newInstance("mine_page", 9, "", "nick")
                .show(host.getSupportFragmentManager(), "RealPersonCertificationDialog");
        // The dialog's views appear only after the fragment transaction runs, so the test waits
        // before clicking.
        AppTestSupport.await(() -> AppTestSupport.findShown(host, "tv_to_certification") != null);
        AppTestSupport.click(AppTestSupport.findShown(host, "tv_to_certification"));
        Intent bridge = AppTestSupport.nextStarted(host);
        assertNotNull("the dialog starts the face check", bridge);
        assertEquals(VerifyBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        return bridge;
    }

    @Test
    public void faceNotVerifiedEndsOnTheFailurePath() {
        // No verify code is set in this test, and the bridge is expected to take the failure path.
        Intent bridge = startCertification("13800051111");
        VerifyBridgeActivity check = AppTestSupport.launch(bridge);
        AppTestSupport.await(check::isFinishing);
        assertTrue(check.isFinishing());
        assertTrue(UserTests.latestToast().contains("认证失败"));
        // A null next activity shows that the failure path starts no further screen.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(0, UserSession.getCurrentUser().realPersonStatus);
    }

    @Test
    public void passedFaceOpensTheStatusPage() {
        Intent bridge = startCertification("13800051112");
        // The code is set before the bridge is launched, so the check that runs at launch sees the
        // passed result.
        ZIMFacade.setVerifyCodeForTest(ZIMFacade.CODE_PASSED);
        VerifyBridgeActivity check = AppTestSupport.launch(bridge);
        Intent status = AppTestSupport.nextStarted(check);
        assertNotNull(status);
        assertEquals(LivingCertificationActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("result", 0));
        assertEquals(1, UserSession.getCurrentUser().realPersonStatus);

        // J-REAL-2: the status page; once the avatar also matches the face, it shows the pass.
        LivingCertificationActivity page = AppTestSupport.launch(status);
        // Posting this event key with an image path is what moves the status from 1 to 2 and makes
        // the head URL that path.
        EventBusUtils.postEventWithObject("COMPARE_FACE_ALI_PASS_REFRESH", "avatar.jpg");
        // The result of the wait is not asserted; the assertTrue below repeats the check.
        AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("认证成功"));
        assertTrue(AppTestSupport.visibleTexts().contains("认证成功"));
        assertEquals(2, UserSession.getCurrentUser().realPersonStatus);
        assertEquals("avatar.jpg", UserSession.getHeadUrl());
    }
}
