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
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.server.YamiServerStandIn;

/**
 * Not a test: starts the app under Robolectric (its host here) with the server stand-in up, and prints which
 * screen shows and its visible texts after each step, saving a screenshot of each under target/.
 * Run: mvn -B test -Dtest=StartApp (Surefire's default includes leave it out of mvn verify).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static {
        AppTestSupport.init();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", server stand-in at " + YamiServerStandIn.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        launch.setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        show("1-launcher", c.get());
        // the first start shows the privacy consent; agreeing goes on to the start-up config and the next screen
        Activity next = step(c.get());
        if (next != null) show("2-next", next);
    }

    /** Clicks the privacy dialog's confirm button if it shows, then starts the activity the app asked for. */
    static Activity step(Activity current) {
        int id = current.getResources().getIdentifier("dia_confirm", "id", current.getPackageName());
        View confirm = null;
        for (View root : allRoots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) confirm = v;
        }
        if (confirm != null) {
            System.out.println("clicking: " + ((TextView) confirm).getText());
            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(current).peekNextStartedActivity();
            if (started != null) break;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        Intent started = shadowOf(current).getNextStartedActivity();
        if (started == null) return null;
        System.out.println("started: " + started.getComponent());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static List<View> allRoots() {
        List<View> roots = new java.util.ArrayList<>();
        for (android.view.View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) roots.add(v);
        return roots;
    }

    static void show(String label, Activity a) throws Exception {
        System.out.println("== " + label + ": screen " + a.getClass().getName());
        for (View root : allRoots()) dump(root, "  ");
        View decor = a.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File("target/start-" + label + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("  screenshot: " + out.getPath());
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
