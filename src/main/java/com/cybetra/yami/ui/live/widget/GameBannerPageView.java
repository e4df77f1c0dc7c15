/*
 * Opens the live-game list for the room's anchor when tapped. The owner must call loadGames before
 * taps do anything, because that call supplies the anchor id and fragment manager. release drops
 * the manager again.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.ui.live.view.livegame.LiveGameListDialogFragment;

/**
 * The room's game entry: a tap opens the list of live games to invite someone to. Tells its
 * listener when it shows or hides.
 */
public class GameBannerPageView extends FrameLayout {
    private String roomId;
    private String sourcePage;
    private String anchorUid;
    private FragmentManager fragmentManager;
    private ShowListener showListener;

    public interface ShowListener {
        void onShow(boolean shown);
    }

    public GameBannerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView entry = new TextView(context);
        entry.setText("游戏");
        addView(entry);
        setOnClickListener(v -> openGameListDialog());
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * roomType 1 = live room.
     */
    public void loadGames(String anchorUid, int roomType, String liveTypeId, FragmentManager fragmentManager) {
        // Only the anchor id and manager are kept here. The listener is told whether the view is
        // currently visible; this method does not change that visibility.
        this.anchorUid = anchorUid;
        this.fragmentManager = fragmentManager;
        if (showListener != null) {
            showListener.onShow(getVisibility() == View.VISIBLE);
        }
    }

    public void openGameDialog() {
        openGameListDialog();
    }

    public void openGameListDialog() {
        // The manager is still null before loadGames and after release, so a tap does nothing
        // then.
        if (fragmentManager == null) {
            return;
        }
        LiveGameListDialogFragment fragment = LiveGameListDialogFragment.newInstance();
        // Source type 2 is passed to the list dialog together with the room and the anchor as
        // receiver.
        fragment.setData(fragmentManager, roomId, 2, anchorUid);
        fragment.show(fragmentManager, "");
    }

    public void release() {
        fragmentManager = null;
    }
}
