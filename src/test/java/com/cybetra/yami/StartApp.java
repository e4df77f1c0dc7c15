package com.cybetra.yami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.server.YamiServerStandIn;

/**
 * Not a test: starts the app under Robolectric (its host here) with the server stand-in up, then follows what the
 * app starts until the screen the user is left on. After each step it prints the screen and the visible texts of
 * every shown window (dialogs are windows of their own) and saves a screenshot of each window under target/.
 * Run: mvn -B test -Dtest=StartApp (Surefire's default includes leave it out of mvn verify).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static {
        AppTestSupport.init();
    }

    private static final List<Activity> started = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", server stand-in at " + YamiServerStandIn.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, found.get(0).activityInfo.name);
        Activity current = build(launch);
        for (int step = 1; current != null && step <= 8; step++) {
            show(step + "-" + current.getClass().getSimpleName(), current);
            // the first start shows the privacy consent: agree, as a new user does
            View confirm = AppTestSupport.findShown(current, "dia_confirm");
            if (confirm != null) {
                System.out.println("clicking: " + ((TextView) confirm).getText());
                AppTestSupport.click(confirm);
            }
            current = next();
        }
    }

    /** Waits up to 10 s for the activities that the app starts, builds each, and returns the last one. */
    static Activity next() throws Exception {
        Activity last = null;
        for (int i = 0; i < 50 && last == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("started: " + intent.getComponent());
                last = build(intent);
            }
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        started.add(a);
        return a;
    }

    /** Prints the screen and the texts of every shown window, and saves a screenshot of each under target/. */
    public static void show(String label, Activity a) throws Exception {
        System.out.println("== " + label + ": screen " + a.getClass().getName());
        int n = 0;
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean otherScreen = false;
            for (Activity s : started) otherScreen |= s != a && s.getWindow().getDecorView() == root;
            if (otherScreen || !root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            System.out.println("  window " + (++n) + (root == a.getWindow().getDecorView() ? " (the screen)" : ""));
            dump(root, "    ");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start-" + label + "-" + n + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("    screenshot: " + out.getPath());
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) System.out.println(indent + v.getClass().getSimpleName() + ": " + t.getText());
            else if (t.getHint() != null) System.out.println(indent + v.getClass().getSimpleName() + " (hint): " + t.getHint());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
