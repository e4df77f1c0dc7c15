package com.cybetra.yami.ui.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.orhanobut.hawk.Hawk;
import io.rong.imlib.RongIMClient;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.server.YamiServerStandIn;

/**
 * The way into the background handlers and call screens: the splash's SDK init after consent, the phone + SMS
 * code login of a user with a profile, the main screen, IM connected. Clicks are spaced past the app's own
 * 800 ms click throttle (ClickThrottle), which reads the wall clock, and ButterKnife's click debounce.
 */
public final class BackgroundSignIn {
    private BackgroundSignIn() {
    }

    public static ActivityController<MainActivity> signedIn(String phone) {
        Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);    // consent given at the splash
        // first login creates the user; on a loaded machine the first login of a run can time out
        for (int i = 0; i < 3 && YamiServerStandIn.customerIdOf(phone) == null; i++) login(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        // ... who completes the profile (J-LOGIN-6) through the app's API, as UserEditActivity saves it
        Map<String, String> profile = new HashMap<>();
        profile.put("nickName", "用户" + phone.substring(7));
        profile.put("customerSex", "1");
        ApiClient.getOrderApi().updateUserInfo(ApiClient.createStringJsonBody(profile)).toBlocking().first();
        Intent next = login(phone);
        if (!UserSession.isLoggedIn()) next = login(phone);
        App.getInstance().initIfMainProcess();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AppTestSupport.await(() -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static Intent login(String phone) {
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ((EditText) view(page, "login_phone_et")).setText(phone);
        click(page, "iv_check");
        click(page, "send_code_tv");
        TextView send = (TextView) view(page, "send_code_tv");
        AppTestSupport.await(() -> send.getText().toString().startsWith("重新获取")); // its answer clears the code field
        ((EditText) view(page, "code_et")).setText(YamiServerStandIn.smsCode(phone));
        click(page, "phone_login_tv");
        Intent next = AppTestSupport.nextStarted(page);
        if (next == null) next = AppTestSupport.nextStarted(page);    // the first login of a run is slow
        return next;
    }

    /** A view of this page (an earlier login page may still be on screen with the same ids). */
    private static View view(LoginCodeActivity page, String id) {
        return page.findViewById(page.getResources().getIdentifier(id, "id", page.getPackageName()));
    }

    private static void click(LoginCodeActivity page, String id) {
        try {
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));   // ButterKnife re-enables clicks on the main
                                                                  // looper; the throttle may read the looper's clock
        view(page, id).performClick();
    }
}
