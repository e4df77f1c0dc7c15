/*
 * Checks paged loading of system notices. Twenty-five notices are put on the server, and
 * SystemMessageActivity is started from a plain host activity. Its list must show the first 20,
 * newest first. pullUp drags the SmartRefreshLayout at the end of the list to request the next
 * page, which brings the count to 25. A second pull must leave the count at 25 once the layout is
 * back in RefreshState.None.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.cybetra.yami.ui.msg.activity.SystemMessageActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-GROUP-3: system notices from the server, 20 a page, the next page on pulling up. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    static {
        AppTestSupport.init();
    }

    /** Scrolls to the end of the list and drags it up, as a user asks for more. */
    private static void pullUp(RecyclerView list, View layout) {
        // The list is scrolled to its last item, and the method waits until it cannot scroll
        // further down, so the drag starts at the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.await(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // The finger goes from y 300 to 60, an upward drag of 240 pixels in two moves; every event
        // shares the down time t.
        float[] ys = {300, 260, 60};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    @Test
    public void noticesArePagedFromTheServer() {
        for (int i = 0; i < 3 && YamiServerStandIn.customerIdOf("13810000031") == null; i++) {
            UserCentreSteps.login("13810000031");                   // the first login of a run can time out
        }
        // Twenty-five notices give one full page of 20 and a second page of 5.
        for (int i = 1; i <= 25; i++) YamiServerStandIn.putNotice("通知" + i, "内容" + i, "");

        // A bare Activity serves as the host; the intent it is asked to start is read back and
        // launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SystemMessageActivity.start(host, "0");          // as the chat screen does for the system row (empty target)
        SystemMessageActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(host));
        RecyclerView list = (RecyclerView) AppTestSupport.findShown(page, "recycle_view");
        assertTrue("the first page", AppTestSupport.await(() -> list.getAdapter().getItemCount() == 20));
        // The last notice put is expected on the first page, which shows the newest come first.
        assertTrue("newest first", AppTestSupport.visibleTexts().contains("通知25"));

        pullUp(list, AppTestSupport.findShown(page, "smart_refresh"));
        assertTrue("the next page is added", AppTestSupport.await(() -> list.getAdapter().getItemCount() == 25));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh =
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) AppTestSupport.findShown(page, "smart_refresh");
        pullUp(list, refresh);
        // The second load attempt must settle before the count is checked; the result of await is
        // not asserted here, so the equality below carries the check.
        AppTestSupport.await(() -> refresh.getState() == RefreshState.None);
        assertEquals("no page past the last", 25, list.getAdapter().getItemCount());
    }
}
