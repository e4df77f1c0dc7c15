/*
 * Runs XBrowserActivity under Robolectric and drives the page's links by hand. open() launches the
 * browser with a url extra and waits until the XBrowserFragment in x_browser_fragment_container
 * exposes its WebView. tap() then gives a link to the client that fragment installed, as a tap
 * inside the page would. Each test checks what the app did with the link: the boolean
 * shouldOverrideUrlLoading returned, the JavaScript the WebView loaded, the clipboard, the
 * activities started, whether the page finishes, the share dialog and its toasts. Each test opens
 * its own browser, so browser and web never carry over between tests.
 */
package com.cybetra.yami.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.common.xh5.XBrowserActivity;
import com.cybetra.yami.common.xh5.XBrowserFragment;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.ui.user.activity.KeFuActivity;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import com.cyveno.littlesweet.share.ui.ShareDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.YamiServerStandIn;

/** J-WEB-1 (in-app browser), J-WEB-2 (H5 to app actions) and J-WEB-3 (share sheet from an H5 page). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    static {
        // Loading AppTestSupport runs its static block, which starts the MQTT broker and
        // YamiServerStandIn once, before Robolectric builds the App.
        AppTestSupport.init();
    }

    /**
     * Set by open(), or directly by the customer-service test; web stays null in that test.
     */
    private XBrowserActivity browser;
    private WebView web;

    private void open(String url) {
        browser = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), XBrowserActivity.class)
                .putExtra("url", url));
        // The fragment and its WebView appear only as the main looper runs, and await drives that
        // looper for up to 60 s.
        AppTestSupport.await(() -> page() != null && page().createLoadingPage() != null);
        // The WebView comes from the same call the wait checked, so tap() and the load assertions
        // both use the fragment's own view.
        web = page().createLoadingPage();
    }

    private XBrowserFragment page() {
        return (XBrowserFragment) browser.getSupportFragmentManager().findFragmentById(com.cybetra.yami.R.id.x_browser_fragment_container);
    }

    /** The page asks the app for something, as an H5 link tapped in the page does. */
    private boolean tap(String link) {
        // The app's own client decides what to do. A true result means the app took the link, and
        // false means the WebView loads it itself.
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void browserLoadsTheServersPageAndHandlesCopyInstallCheckAndCloseWithDraw() {
        String url = ApiUrls.commonProblemUrl;
        // The help page must sit under the local server's base URL, so the load is answered by
        // YamiServerStandIn.
        assertTrue(url, url.startsWith(YamiServerStandIn.baseUrl()));
        open(url);
        // If the wait times out, the message shows the URL that was last loaded instead.
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()),
                AppTestSupport.await(() -> url.equals(shadowOf(web).getLastLoadedUrl())));

        assertFalse("plain pages stay in the WebView", tap(YamiServerStandIn.baseUrl() + "h5/next"));
        // The callback name is placed in the JavaScript that gets loaded, so callback=onInstalled
        // becomes onInstalled(1).
        assertTrue(tap("sweety://voice.app.example/isInstall?callback=onInstalled"));
        assertEquals("the page's own callback runs", "javascript:(function() {onInstalled(1)})()", shadowOf(web).getLastLoadedUrl());
        assertTrue(tap("sweety://voice.app.example/copy?content=INVITE42"));
        ClipboardManager clip = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE42", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Checked before closeWithDraw, so the later isFinishing proves it was that link that
        // ended the page.
        assertFalse(browser.isFinishing());
        assertTrue(tap("sweety://voice.app.example/closeWithDraw"));
        assertEquals(MyEarningsActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void closeEndsThePageAndOpensItsTargetLink() {
        open(ApiUrls.commonProblemUrl);
        assertTrue(tap("sweety://voice.app.example/close?target=sweety%3A%2F%2Fvoice.app.example%2Fnative%3Fname%3Drecharge"));
        Intent target = shadowOf(browser).getNextStartedActivity();
        assertEquals("recharge", target.getData().getQueryParameter("name"));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void inviteShareOpensTheShareSheetWhoseWeChatButtonFindsNoApp() {
        open(ApiUrls.inviteFriendsUrl);
        assertTrue(tap("sweety://voice.app.example/inviteShare?share_dialog_title=Invite&content=hi"
                + "&share_url=http%3A%2F%2F127.0.0.1%2Fh5%2Finvite"));
        // getLatestDialog returns the most recently shown dialog, which should be the sheet opened
        // by inviteShare.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof ShareDialog && sheet.isShowing());
        assertEquals("Invite", ((TextView) sheet.findViewById(com.cyveno.littlesweet.R.id.tv_title)).getText().toString());

        sheet.findViewById(com.cyveno.littlesweet.R.id.iv_douyin).performClick();
        // The Douyin button only shows this toast, so the next line can confirm the sheet is still
        // open.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        assertTrue("coming-soon buttons keep the sheet open", sheet.isShowing());
        sheet.findViewById(com.cyveno.littlesweet.R.id.iv_weixin).performClick();
        assertEquals(browser.getString(com.cyveno.littlesweet.R.string.msg_un_install_weixin), ShadowToast.getTextOfLatestToast());
        // After the WeChat button the sheet is closed as well as the toast being shown, unlike the
        // coming-soon button.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void supportIconOfAJumpLinkOpensCustomerService() throws InterruptedException {
        // The URL is encoded so that its own query does not mix with the jump link's, and
        // is_show_kefu=1 asks for the support icon.
        String jump = "sweety://voice.app.example/jump?url=" + Uri.encode(ApiUrls.commonProblemUrl) + "&is_show_kefu=1";
        // Launched directly instead of through open(), because the jump_uri extra is needed; the
        // WebView is not used here.
        browser = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), XBrowserActivity.class)
                .putExtra("url", ApiUrls.commonProblemUrl).putExtra("jump_uri", jump));   // as SchemeRouter opens a /jump link
        ImageView kefu = ((TitleBar) browser.findViewById(com.cybetra.yami.R.id.title_bar)).getRightImageView();
        assertEquals(View.VISIBLE, kefu.getVisibility());
        Thread.sleep(900);                                  // past the app's shared 800 ms double-tap guard
        kefu.performClick();
        assertEquals(KeFuActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }
}
