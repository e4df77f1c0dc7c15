/*
 * Fills in UserEditActivity after a first login and saves it twice. Without an avatar the save is
 * refused and the account stays at customerStatus 0; with an avatar the profile is stored and
 * MainActivity opens. Birthday and avatar are not entered through views: both reach the page as
 * EventBusUtils events that carry the value a picker would return.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.UpdateAvatarActivity;
import com.cybetra.yami.ui.user.activity.UserEditActivity;
import com.cybetra.yami.ui.user.utils.UploadPictureType;
import com.quatatec.lib_component_common.util.EventBusUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-LOGIN-6: a first login completes avatar, nickname, gender and birthday, then reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void firstLoginCompletesProfileThenOpensMain() throws Exception {
        String phone = "13800051061";
        Intent next = AppTestSupport.loginByPhone(phone);
        assertEquals(UserEditActivity.class.getName(), next.getComponent().getClassName());
        UserEditActivity page = AppTestSupport.launch(next);
        String id = YamiServerStandIn.customerIdOf(phone);

        ((EditText) AppTestSupport.findShown(page, "et_user_nick")).setText("Lina");
        ((RadioButton) page.findViewById(R.id.radiogirl)).setChecked(true);
        // The birthday arrives as a plain yyyy-MM-dd string and is saved unchanged, as the final
        // assertions check.
        EventBusUtils.postEventWithObject("EVENT_REFRESH_BIRTH_DAY_SELECT", "2000-05-06");
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_save"));
        assertNull("no avatar yet: nothing is saved", AppTestSupport.nextStarted(page));
        // customerStatus 0 is the server's state before the profile is completed.
        assertEquals(0, ((Number) YamiServerStandIn.user(id).get("customerStatus")).intValue());

        File picked = File.createTempFile("avatar", ".jpg");
        // The file only has to exist for the upload, so three bytes of content suffice here.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Posting UPDATE_AVATAR_PRE_START with an UPDATEAVATAR bean starts the avatar upload from
        // this path, as if the picker page had returned it.
        EventBusUtils.postEventWithObject("UPDATE_AVATAR_PRE_START",
                new UpdateAvatarActivity.PreStartUploadBean(UploadPictureType.UPDATEAVATAR, picked.getPath()));
        // await's result is not asserted here, so whether the avatar got through shows only in the
        // save that follows.
        AppTestSupport.await(() -> !"".equals(YamiServerStandIn.user(id).get("headUrl")));
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_save"));
        Intent main = AppTestSupport.nextStarted(page);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Map<String, Object> saved = YamiServerStandIn.user(id);
        assertEquals("Lina", saved.get("nickName"));
        // The girl radio button is stored as customerSex 0, and String.valueOf accepts the value
        // whether it is held as a number or as text.
        assertEquals("0", String.valueOf(saved.get("customerSex")));
        assertEquals("2000-05-06", saved.get("birthday"));
        // Status 1 marks a completed profile, up from 0 before the save.
        assertEquals(1, ((Number) saved.get("customerStatus")).intValue());
    }
}
