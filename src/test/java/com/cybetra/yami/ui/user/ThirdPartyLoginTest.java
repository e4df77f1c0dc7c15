/*
 * Checks that WeChat and QQ sign-in both leave the app logged out here. Without WeChat, the code
 * page shows a toast about it. With QQ first absent, the QQ page shows a toast and stays open;
 * once a package of that name is registered in Robolectric's package manager, the page finishes
 * and no customer id is stored.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.cybetra.yami.ui.user.activity.QQLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J-LOGIN-4 and J-LOGIN-5: WeChat and QQ sign-in answer "not signed in" here; the app stays logged out. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void weChatIsNotInstalledSoTheCodePageSaysSo() {
        AppTestSupport.startApp();
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // The terms box is ticked before the WeChat icon is tapped, as the phone login also does
        // before sending a code.
        AppTestSupport.click(AppTestSupport.findShown(page, "iv_check"));
        AppTestSupport.click(AppTestSupport.findShown(page, "iv_wechat"));
        // This only gives the toast time to appear; its result is ignored and the assertion below
        // checks again.
        AppTestSupport.await(() -> UserTests.latestToast().contains("未安装微信"));
        assertTrue(UserTests.latestToast().contains("未安装微信"));
    }

    @Test
    public void qqLoginEndsNotSignedIn() {
        AppTestSupport.startApp();
        QQLoginActivity notInstalled = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        assertTrue(UserTests.latestToast().contains("未安装手机QQ"));
        assertFalse(notInstalled.isFinishing());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with this name makes the next QQ page behave as if QQ were
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        QQLoginActivity page = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        AppTestSupport.await(page::isFinishing);
        assertTrue("QQ answers cancel: the login page closes", page.isFinishing());
        assertEquals("", UserSession.getCustomerId());
    }
}
