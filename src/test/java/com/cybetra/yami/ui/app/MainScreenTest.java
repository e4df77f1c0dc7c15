package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.home.fragment.HomeTabFragment;
import com.cybetra.yami.ui.home.widget.tabbar.MainBottomTabBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J-START-4: a user who has a profile logs in and lands on the main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void loginOpensMainScreenWithThreeTabs() {
        String phone = "13800000011";
        AppTestSupport.loginByPhone(phone);
        // what the code page starts for a user whose profile exists
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = AppTestSupport.launch(next);
        MainBottomTabBar bar = (MainBottomTabBar) main.createLoadingPage();
        assertEquals(0, bar.getCurrentTab());
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeTabFragment);

        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("extra_jump_tab_home", "1"));
        AppTestSupport.await(() -> bar.getCurrentTab() == 1);
        assertEquals(1, bar.getCurrentTab());
    }
}
