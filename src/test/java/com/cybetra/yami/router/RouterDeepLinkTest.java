/*
 * Checks AppRouter.route and the DispatcherActivity link entry. openLink resolves a VIEW plus
 * BROWSABLE intent through the manifest, as the system would, and runs DispatcherActivity with it.
 * started() drains one activity's start queue. The first test follows a route name from AppRouter
 * to a sweety link, then through the dispatcher to MyEarningsActivity and MainActivity. The second
 * signs out and shows that a login-only jump link opens login instead of the browser, while an
 * unknown route opens at most MainActivity. The third sends web addresses to XBrowserActivity with
 * xn_data appended, and an empty route starts nothing.
 */
package com.cybetra.yami.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.scheme.ui.DispatcherActivity;
import com.cybetra.yami.common.xh5.XBrowserActivity;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J-WEB-4 (deep-link entry through DispatcherActivity) and J-WEB-5 (AppRouter.route by route name or URL). */
@RunWith(RobolectricTestRunner.class)
public class RouterDeepLinkTest {
    static {
        AppTestSupport.init();
    }

    /** What the system does with an outside link: the manifest's filter picks the activity, which runs. */
    private static DispatcherActivity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The component is the first activity the package manager matches; if nothing matches,
        // get(0) throws.
        view.setClassName(app, app.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name);
        return Robolectric.buildActivity(DispatcherActivity.class, view).setup().get();
    }

    private static List<String> started(Activity a) {
        List<String> out = new ArrayList<>();
        // Reads the starts in order until the shadow's queue is empty.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }

    @Test
    public void routeNameOpensItsScreenThroughTheDispatcherWhichWakesTheMainScreen() {
        // A bare Activity is the host, so any start it records came only from AppRouter.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.route(host, "sweety://voice.app.example/native?name=checkMyEarning&from=h5");
        Intent link = shadowOf(host).getNextStartedActivity();
        assertNotNull("the route is handed to the app's own link handler", link);
        assertEquals("checkMyEarning", link.getData().getQueryParameter("name"));

        // The link's data string goes back in as an outside link, finishing the round trip through
        // the manifest filter.
        DispatcherActivity dispatcher = openLink(link.getDataString());
        Intent next;
        List<String> screens = new ArrayList<>();
        // Collects every start; the from extra is checked only on the MyEarningsActivity intent.
        while ((next = shadowOf(dispatcher).getNextStartedActivity()) != null) {
            screens.add(next.getComponent().getClassName());
            if (MyEarningsActivity.class.getName().equals(next.getComponent().getClassName())) {
                assertEquals("h5", next.getStringExtra("from"));
            }
        }
        assertTrue(screens.toString(), screens.contains(MyEarningsActivity.class.getName()));
        assertTrue(screens.toString(), screens.contains(MainActivity.class.getName()));
        assertTrue(dispatcher.isFinishing());
    }

    @Test
    public void jumpLinkNeedingLoginOpensLoginWhenSignedOutAndUnknownRoutesOpenNothing() {
        // Signs out first, so the need_login case does not depend on what earlier tests in this
        // JVM left behind.
        com.cybetra.yami.common.utils.UserSession.logout();
        List<String> jump = started(openLink("sweety://voice.app.example/jump?need_login=1&url=http%3A%2F%2F127.0.0.1%2Fh5%2Fx"));
        assertTrue(jump.toString(), jump.contains(LoginActivity.class.getName()));
        assertTrue(jump.toString(), !jump.contains(XBrowserActivity.class.getName()));

        List<String> unknown = started(openLink("sweety://voice.app.example/native?name=no_such_route"));
        // allMatch is also true for an empty list, so starting nothing at all passes too.
        assertTrue(unknown.toString(), unknown.stream().allMatch(MainActivity.class.getName()::equals));
    }

    @Test
    public void plainWebAddressOpensTheBrowserWithUserParameters() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.route(host, "https://pages.example/help?id=3");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(XBrowserActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The page's own query is kept, and xn_data is added after it with an ampersand.
        assertTrue(url, url.startsWith("https://pages.example/help?id=3&xn_data="));
        AppRouter.route(host, "");
        // With the empty route the queue stays empty, so getNextStartedActivity returns null.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
