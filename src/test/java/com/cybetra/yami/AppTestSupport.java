package com.cybetra.yami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import standin.server.YamiServerStandIn;

/** Shared by the tests: the stand-ins the app talks to, and waiting for the app's own background work. */
public final class AppTestSupport {
    static {
        MqttBrokerForTests.start();
        YamiServerStandIn.start();
    }

    private AppTestSupport() {
    }

    /** Makes sure the server stand-in and the broker run; call from a test class's static block. */
    public static void init() {
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;    // wall clock: a loaded CI machine answers slower
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity that {@code from} started, waiting for it; null if none. */
    public static Intent nextStarted(Activity from) {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Builds and shows the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text on screen (activities, dialogs and popups). */
    public static List<String> visibleTexts() {
        List<String> out = new ArrayList<>();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) collect(root, out);
        return out;
    }

    /** A view shown in any window, by its id name. */
    public static View findShown(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Clicks as a user does: the app drops a second click within 800 ms (looper clock), so time moves on first. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Accepts the privacy consent dialog if the screen shows it. */
    public static void agreePrivacyIfAsked(Activity a) {
        View agree = findShown(a, "dia_confirm");
        if (agree != null) click(agree);
    }

    /** Starts the app as its launcher does (SplashActivity), agreeing to the privacy consent; returns the next screen. */
    public static Intent startApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, com.cybetra.yami.ui.app.SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(com.cybetra.yami.ui.app.SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        agreePrivacyIfAsked(splash);
        return nextStarted(splash);
    }

    /** From the app's start, opens the code login page, types the phone, ticks the terms and asks for a code. */
    public static com.cybetra.yami.ui.user.activity.LoginCodeActivity requestCode(String phone) {
        startApp();
        com.cybetra.yami.ui.user.activity.LoginCodeActivity page =
                Robolectric.buildActivity(com.cybetra.yami.ui.user.activity.LoginCodeActivity.class).setup().get();
        ((android.widget.EditText) findShown(page, "login_phone_et")).setText(phone);
        click(findShown(page, "iv_check"));
        TextView send = (TextView) findShown(page, "send_code_tv");
        click(send);
        agreePrivacyIfAsked(page);
        // the page's own answer to "send code" resets the code field and starts the resend countdown
        await(() -> send.getText().toString().startsWith("重新获取"));
        return page;
    }

    /** Logs in through the app's own phone + SMS code page; returns the screen the page opened next. */
    public static Intent loginByPhone(String phone) {
        com.cybetra.yami.ui.user.activity.LoginCodeActivity page = requestCode(phone);
        ((android.widget.EditText) findShown(page, "code_et")).setText(YamiServerStandIn.smsCode(phone));
        click(findShown(page, "phone_login_tv"));
        return nextStarted(page);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
