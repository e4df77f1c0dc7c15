/*
 * Builds the anchor bar in code and wires its actions. Follow goes through the chat-room
 * presenter. Rank and close are posted through EventBusHelper with the string keys the room
 * listens for. setLiveInfo must run before follow or close clicks take effect, because both read
 * the stored live info. release clears that info so later clicks do nothing. Most other setters
 * only store references for the owner.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.ui.home.widget.GiftPmdBroadCastView;
import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.LiveRankMQBean;
import com.cybetra.yami.ui.live.model.LiveRankPhotosBean;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;
import com.quatatec.plus.statistic.contract.LiveRoomContract;
import com.quatatec.plus.statistic.util.EventBusHelper;

import java.util.List;

/**
 * The anchor bar at the top of a live room: avatar, name, follow button, rank, top contributors,
 * mic state and the close button (ON_CLOSE_LIVE_GAME_FINISH, which the room turns into a close).
 */
public class LiveAnchorInformation extends LinearLayout {
    private final ImageView avatarView;
    private final TextView nickView;
    private final TextView followView;
    private final TextView rankView;
    private final LinearLayout rankPhotosLayout;
    private final TextView specialNumberView;
    /**
     * Set by setLiveInfo and cleared by release; the follow and close clicks act only while it is
     * non-null.
     */
    private CurrentLiveInfoBean liveInfo;
    private LiveChatRoomModel chatRoomModel;
    private LiveRoomContract.AudienceView liveContract;
    private FrameLayout topicView;
    private FragmentManager fragmentManager;
    private String sourcePage;
    /**
     * The initial value is true, so the nick shows at full opacity until setMicOpen says
     * otherwise.
     */
    private boolean micOpen = true;

    public LiveAnchorInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        // LayoutParams sizes are in pixels, so 96 is not scaled for screen density.
        addView(avatarView, new LayoutParams(96, 96));
        nickView = new TextView(context);
        nickView.setTextColor(0xFFFFFFFF);
        addView(nickView);
        specialNumberView = new TextView(context);
        specialNumberView.setText("靓");
        specialNumberView.setVisibility(View.GONE);
        addView(specialNumberView);
        followView = new TextView(context);
        followView.setText("关注");
        addView(followView);
        rankView = new TextView(context);
        rankView.setTextColor(0xFFFFFFFF);
        addView(rankView);
        rankPhotosLayout = new LinearLayout(context);
        addView(rankPhotosLayout);
        TextView closeView = new TextView(context);
        closeView.setText("×");
        addView(closeView);
        // Follow needs the live info, the chat model and its presenter. If any of them is missing,
        // the tap is ignored.
        followView.setOnClickListener(v -> {
            if (liveInfo != null && chatRoomModel != null && chatRoomModel.getPresenter() != null) {
                chatRoomModel.getPresenter().follow(liveInfo.anchorCustomerId);
            }
        });
        // "1" is the rank type posted from this bar.
        rankView.setOnClickListener(v -> EventBusHelper.post("ON_CLICK_LIVE_RANK", "1"));
        // The close request carries the room id and is sent only once live info is set.
        closeView.setOnClickListener(v -> {
            if (liveInfo != null) {
                EventBusHelper.post("ON_CLOSE_LIVE_GAME_FINISH", liveInfo.roomId);
            }
        });
    }

    /**
     * Only the chat model is stored; the broadcast view argument is not kept.
     */
    public void setImChatModelContract(GiftPmdBroadCastView broadCastView, LiveChatRoomModel chatRoomModel) {
        this.chatRoomModel = chatRoomModel;
    }

    public void setTopicView(FrameLayout topicView) {
        this.topicView = topicView;
    }

    public void setLiveContract(LiveRoomContract.AudienceView liveContract) {
        this.liveContract = liveContract;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * liveInfo must not be null here: its fields are read directly. The follow button is set from
     * the attention status in the same call.
     */
    public void setLiveInfo(CurrentLiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
        ImageLoader.loadAvatar(avatarView, liveInfo.headPortraitUrl);
        nickView.setText(liveInfo.nickName);
        setFollowStatus(liveInfo.attentionStatus);
    }

    /**
     * 1 = following.
     */
    public void setFollowStatus(int followStatus) {
        // Any status other than 1 shows the follow button.
        followView.setVisibility(followStatus == 1 ? View.GONE : View.VISIBLE);
    }

    public void showFollowGuide(boolean show) {
        // The guide only changes the button text, and only while the button is visible; passing
        // false changes nothing.
        if (show && followView.getVisibility() == View.VISIBLE) {
            followView.setText("关注主播");
        }
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
        // A closed mic is shown by dimming the nick to half opacity.
        nickView.setAlpha(micOpen ? 1f : 0.5f);
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setRankPhotos(List<LiveRankPhotosBean> list) {
        // The row is rebuilt from scratch each time. A null list leaves it empty.
        rankPhotosLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (LiveRankPhotosBean photo : list) {
            ImageView photoView = new ImageView(getContext());
            ImageLoader.loadAvatar(photoView, photo.headPortraitUrl);
            // One 64-pixel avatar is added per entry, in list order.
            rankPhotosLayout.addView(photoView, new LayoutParams(64, 64));
        }
    }

    public void setImgSpecialNumber(int visibility) {
        specialNumberView.setVisibility(visibility);
    }

    public void updateRank(LiveRankMQBean.ContentBean rank) {
        // A null rank update is ignored, and the last rank text stays.
        if (rank != null) {
            rankView.setText("第" + rank.getRank() + "名");
        }
    }

    public void dismissPopup() {
        // Only the topic view set through setTopicView is hidden; without one this does nothing.
        if (topicView != null) {
            topicView.setVisibility(View.GONE);
        }
    }

    /**
     * After release, the follow and close clicks are ignored until setLiveInfo is called again.
     */
    public void release() {
        dismissPopup();
        rankPhotosLayout.removeAllViews();
        liveInfo = null;
    }
}
