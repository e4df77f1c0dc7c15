package com.cybetra.yami.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.widget.tabbar.MainBottomTabBar;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.cybetra.yami.ui.user.activity.UserEditActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.server.YamiServerStandIn;

/** Steps the home and user-centre tests share: the main screen of a signed-in user, tabs, texts on screen. */
public final class UserCentreSteps {
    private UserCentreSteps() {
    }

    /**
     * Logs in by phone + SMS code through the app's login page (a new user's profile completed first, named
     * "用户" + the last 4 digits), as a user does: agree to the first-run privacy
     * dialog if shown, tick the terms, send the code, type it, log in. Taps are spaced past the page's 800 ms
     * double-click guard, and the looper runs after each (ButterKnife's guard re-opens on the main looper).
     */
    public static Intent login(String phone) {
        Intent next = loginOnce(phone);
        if (next != null && UserEditActivity.class.getName().equals(next.getComponent().getClassName())) {
            // a new user: the profile completion page (J-LOGIN-6, tested on its own) saves name and sex through the
            // app's API and keeps the answer in the session, as its ProfileUpdateCallback does
            Map<String, String> profile = new HashMap<>();
            profile.put("nickName", "用户" + phone.substring(7));
            profile.put("customerSex", "1");
            User saved = ApiClient.getOrderApi().updateUserInfo(ApiClient.createStringJsonBody(profile)).toBlocking().first().data;
            User user = UserSession.getCurrentUser();
            user.customerStatus = saved.customerStatus;
            user.nickName = saved.nickName;
            user.customerSex = saved.customerSex;
            UserSession.saveUser(user);
        }
        return next;
    }

    /** One pass through the login page (no profile completion); returns the screen it opened next. */
    public static Intent loginOnce(String phone) {
        reopenClickGuard();
        ActivityController<LoginCodeActivity> controller = Robolectric.buildActivity(LoginCodeActivity.class).setup();
        LoginCodeActivity page = controller.get();
        View agree = AppTestSupport.findShown(page, "dia_confirm");
        if (agree != null) tap(agree);
        ((EditText) view(page, "login_phone_et")).setText(phone);
        pauseBetweenClicks();                                      // the app's start opens an 800 ms click window
        tap(view(page, "iv_check"));
        pauseBetweenClicks();
        tap(view(page, "send_code_tv"));
        View asked = AppTestSupport.findShown(page, "dia_confirm");  // consent asked on "send" sends on agree
        if (asked != null) tap(asked);
        TextView send = (TextView) view(page, "send_code_tv");    // the page's answer clears the code field, so
        AppTestSupport.await(() -> send.getText().toString().startsWith("重新获取")); // the code goes in after it
        ((EditText) view(page, "code_et")).setText(YamiServerStandIn.smsCode(phone));
        pauseBetweenClicks();
        tap(view(page, "phone_login_tv"));
        Intent next = AppTestSupport.nextStarted(page);
        pauseBetweenClicks();
        controller.pause().stop().destroy();
        return next;
    }

    /**
     * ButterKnife's click guard is one static flag, re-opened by a message on the main looper; when a test ends
     * before that message runs, the looper reset drops it and every later ButterKnife click in this JVM is
     * swallowed. A new process starts with it open, so each login starts from there.
     */
    private static void reopenClickGuard() {
        try {
            java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A view of this activity's own window by id name, if shown (null otherwise). */
    public static View view(android.app.Activity a, String idName) {
        View v = a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        return v != null && v.isShown() ? v : null;
    }

    /** Taps a view and runs the main looper. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the main screen as the app does for a signed-in user. */
    public static MainActivity loginToMain(String phone) {
        login(phone);
        return AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Taps a bottom tab of the main screen and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    public static <T> T openTab(MainActivity main, int position) {
        MainBottomTabBar bar = main.createLoadingPage();
        ViewGroup tabs = bar.getBottomIndicator();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(tabs.getChildAt(i).getTag())) tabs.getChildAt(i).performClick();
        }
        AppTestSupport.await(() -> bar.getTabFragment(position) != null);
        return (T) bar.getTabFragment(position);
    }

    /** Taps the shown view whose text is exactly {@code text} (dialog buttons); false if none is shown. */
    public static boolean clickText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) find(root, text, found);
        if (found.isEmpty()) return false;
        tap(found.get(found.size() - 1));
        return true;
    }

    /** Lets the app's 800 ms double-click guard pass before the next tap. */
    public static void pauseBetweenClicks() {
        // the app's guard (ClickThrottle) reads System.currentTimeMillis: moved on both the looper clock and the real one
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper for about {@code millis} (for checks that something did NOT happen). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppTestSupport.await(() -> System.currentTimeMillis() >= end);
    }

    private static void find(View v, String text, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }
}
