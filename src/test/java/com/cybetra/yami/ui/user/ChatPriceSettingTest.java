/*
 * Sets the price others pay to text-chat with the user and turns voice calls off on
 * ChatChargeSettingActivity. It then builds a second instance of the page, proving both settings
 * were saved and read back rather than kept on the first page. The price tiers are configured on
 * YamiServerStandIn before login, and the wheel is filled from them.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;
import com.contrarywind.view.WheelView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.ChatChargeSettingActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-USER-8: what others pay to chat with me: pick a text price from the server's tiers, switch voice calls off, read back. */
@RunWith(RobolectricTestRunner.class)
public class ChatPriceSettingTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void pickedTextPriceAndVoiceSwitchAreSavedAndReadBack() {
        // Three tiers, so wheel index 2 holds the price 20.
        YamiServerStandIn.setConfig("chatPayTiers", Arrays.asList(0, 10, 20));
        WalletSteps.login("13812000301");
        ChatChargeSettingActivity page = Robolectric.buildActivity(ChatChargeSettingActivity.class).setup().get();
        CompoundButton voice = (CompoundButton) AppTestSupport.findShown(page, "cb_voice");
        assertTrue("voice calls are on at first", AppTestSupport.await(voice::isChecked));
        TextView textPrice = (TextView) AppTestSupport.findShown(page, "tv_chat_price");
        // No price has been set yet, so the label starts empty.
        assertEquals("", textPrice.getText().toString());

        AppTestSupport.click(AppTestSupport.findShown(page, "ll_chat_price"));
        WheelView wheel = (WheelView) AppTestSupport.findShown(page, "view_wheel");
        assertEquals("the wheel offers the server's tiers", 3, wheel.getAdapter().a());
        // Index 2 selects the third of the tiers 0, 10 and 20, so the expected label is 20.
        wheel.setCurrentItem(2);
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_submit"));
        // contentEquals compares the CharSequence directly, without converting it to a String
        // first.
        assertTrue(AppTestSupport.await(() -> "20".contentEquals(textPrice.getText())));

        AppTestSupport.click(AppTestSupport.findShown(page, "view_voice_switch"));
        assertTrue("voice calls switched off", AppTestSupport.await(() -> !voice.isChecked()));

        ChatChargeSettingActivity again = Robolectric.buildActivity(ChatChargeSettingActivity.class).setup().get();
        // Views are found by the ids of the first page's views, because both instances share one
        // layout.
        TextView price = (TextView) again.findViewById(textPrice.getId());
        assertTrue(AppTestSupport.await(() -> "20".contentEquals(price.getText())));
        // Checked without waiting, because by now the price has loaded and the switch state is
        // expected to be in place.
        assertFalse(((CompoundButton) again.findViewById(voice.getId())).isChecked());
    }
}
