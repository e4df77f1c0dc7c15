package com.cybetra.yami.ui.user;

import android.widget.EditText;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.orhanobut.hawk.Hawk;
import org.robolectric.Robolectric;
import standin.server.YamiServerStandIn;

/** Steps the wallet tests share. */
final class WalletSteps {
    private WalletSteps() {
    }

    /** Lets the page's 800 ms click guard and ButterKnife's one-click-per-frame guard pass before the next tap. */
    static void pause() {
        UserCentreSteps.pauseBetweenClicks();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the app's phone + code page as a user who accepted the privacy dialog before, tapping
     * no faster than the page lets through; returns the server's id of the user.
     */
    static String login(String phone) {
        Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ((EditText) AppTestSupport.findShown(page, "login_phone_et")).setText(phone);
        AppTestSupport.findShown(page, "iv_check").performClick();
        pause();
        AppTestSupport.findShown(page, "send_code_tv").performClick();
        TextView send = (TextView) AppTestSupport.findShown(page, "send_code_tv");
        AppTestSupport.await(() -> send.getText().toString().startsWith("重新获取")); // its answer clears the code field
        ((EditText) AppTestSupport.findShown(page, "code_et")).setText(YamiServerStandIn.smsCode(phone));
        pause();
        AppTestSupport.findShown(page, "phone_login_tv").performClick();
        AppTestSupport.await(() -> YamiServerStandIn.customerIdOf(phone) != null
                && com.cybetra.yami.common.utils.UserSession.isLoggedIn());
        return YamiServerStandIn.customerIdOf(phone);
    }
}
