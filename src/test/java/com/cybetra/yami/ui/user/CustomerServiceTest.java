/*
 * Reaches CustomerServiceActivity the way a user does: app start, login, the Mine tab and then the
 * service entry. It checks the dial action and the feedback form that the service page opens. The
 * service number is put into YamiServerStandIn's config in the static block, before any app start,
 * so the splash fetch already returns it. feedbackFrom filters the server's stored reports down to
 * this customer's feedback entries, which lets each test count only its own submissions.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.appconfig.AppConfigHolder;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.CustomerServiceActivity;
import com.cybetra.yami.ui.user.activity.FeedBackActivity;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** Customer service from the Mine menu (J-USER-12) and the feedback page it opens (J-USER-13). */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    static {
        AppTestSupport.init();
        // Set once for the class, and both tests expect this same number on screen and in the dial
        // Intent.
        YamiServerStandIn.setConfig("customerServiceTel", "4008001234");
    }

    private static CustomerServiceActivity openService(String phone) {
        AppTestSupport.startApp();      // the splash fetches the app config, which names the service line
        // Waiting on AppConfigHolder ensures the config has arrived before the service page reads
        // the number.
        AppTestSupport.await(() -> "4008001234".equals(AppConfigHolder.INSTANCE.getAppConfig().customerServiceTel));
        UserCentreSteps.pauseBetweenClicks();       // the app drops clicks for 800 ms after its start-up
        MainActivity main = UserCentreSteps.loginToMain(phone);
        // Tab index 2 is the Mine tab, which holds the service entry.
        UserCentreSteps.openTab(main, 2);
        UserCentreSteps.tap(UserCentreSteps.view(main, "ll_kefu"));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(next);
    }

    private static List<Map<String, Object>> feedbackFrom(String me) {
        // Both the customer id and the kind feedback must match, so other reports from the same
        // user are not counted.
        return YamiServerStandIn.reports().stream()
                .filter(r -> me.equals(r.get("fromCustomerId")) && "feedback".equals(r.get("kind"))).collect(Collectors.toList());
    }

    @Test
    public void serviceLineFromTheAppConfigIsDialled() {
        CustomerServiceActivity service = openService("13811001201");
        assertEquals("4008001234", ((TextView) UserCentreSteps.view(service, "tv_tel")).getText().toString());
        UserCentreSteps.tap(UserCentreSteps.view(service, "ll_service_tel"));
        // The dialog button's text carries the number, and clickText is retried until that dialog
        // is shown.
        assertTrue(AppTestSupport.await(() -> UserCentreSteps.clickText("呼叫 4008001234")));
        Intent dial = AppTestSupport.nextStarted(service);
        // ACTION_DIAL only fills in the dialler, so the app needs no call permission for this
        // step.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void feedbackIsSentWithTheContactPhoneOnlyWhenThePhoneIsValid() {
        String phone = "13811001301";
        CustomerServiceActivity service = openService(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(service, "ll_account"));
        // Tapping the ll_account row starts the feedback page, which is launched here.
        FeedBackActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(service));

        ((EditText) UserCentreSteps.view(page, "et_content")).setText("语音房间偶尔没有声音");
        ((EditText) UserCentreSteps.view(page, "login_phone_et")).setText("12345");
        UserCentreSteps.tap(UserCentreSteps.view(page, "save_tv"));
        // Five digits fail the phone check, and the toast is read at once, without waiting.
        assertEquals("请输入正确的手机号", UserTests.latestToast());
        // The pause gives any stray request time to arrive before the test asserts that none was
        // stored.
        UserCentreSteps.settle(500);
        assertTrue("a wrong contact number is refused", feedbackFrom(me).isEmpty());

        ((EditText) UserCentreSteps.view(page, "login_phone_et")).setText("13811001399");
        UserCentreSteps.pauseBetweenClicks();
        UserCentreSteps.tap(UserCentreSteps.view(page, "save_tv"));
        // Exactly one entry is expected, so the refused attempt must not have been stored
        // alongside the accepted one.
        assertTrue(AppTestSupport.await(() -> feedbackFrom(me).size() == 1));
        Map<String, Object> sent = feedbackFrom(me).get(0);
        assertEquals("语音房间偶尔没有声音", sent.get("content"));
        assertEquals("13811001399", sent.get("contact"));
        // The form closes after a successful send.
        assertTrue(AppTestSupport.await(page::isFinishing));
    }
}
