package com.cybetra.yami.ui.live.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;
import com.cybetra.yami.ui.live.model.ScreenShareBuilder;
import com.cybetra.yami.ui.live.view.fragment.AudienceFragment;

import java.io.Serializable;

import org.simple.eventbus.Subscriber;

/**
 * 直播间（观众）: hosts AudienceFragment for one live room (extras live_room_id, room_gift_info,
 * source_type) and keeps what the fragment sets on it: the viewer's manage level, whether the
 * room may be swiped, and the room's share content.
 */
public class AudienceActivity extends BaseActivity<EmptyPresenter> {

    private int manageLevel;
    private boolean slideEnabled = true;
    private final ShareHelper shareHelper = new ShareHelper();

    public static void start(Context context, Serializable roomGiftInfo, String roomId, String sourceType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("live_room_id", roomId);
        intent.putExtra("room_gift_info", roomGiftInfo);
        intent.putExtra("source_type", sourceType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audience;
    }

    @Override
    public void loadData() {
        AudienceFragment fragment = new AudienceFragment();
        Bundle arguments = new Bundle();
        arguments.putString("live_room_id", getIntent().getStringExtra("live_room_id"));
        arguments.putSerializable("room_gift_info", getIntent().getSerializableExtra("room_gift_info"));
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_audience_container, fragment).commitAllowingStateLoss();
    }

    public void setManageLevel(int manageLevel) {
        this.manageLevel = manageLevel;
    }

    public int getManageLevel() {
        return manageLevel;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    /**
     * The room posts ON_CLOSE_LIVE (with its id) when the viewer closes it.
     */
    @Subscriber(tag = "ON_CLOSE_LIVE")
    public void onCloseLive(String roomId) {
        finish();
    }

    /**
     * The room keeps playing while the screen goes to the background.
     */
    public void minimizeRoom() {
        moveTaskToBack(true);
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }

    /**
     * What the room's share sheet shares.
     */
    public static class ShareHelper {
        private ScreenShareBuilder shareBuilder;

        public void setShareBuilder(ScreenShareBuilder shareBuilder) {
            this.shareBuilder = shareBuilder;
        }

        public ScreenShareBuilder getShareBuilder() {
            return shareBuilder;
        }
    }
}
