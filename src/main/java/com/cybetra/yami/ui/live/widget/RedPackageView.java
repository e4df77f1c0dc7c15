/*
 * Tracks one red-packet id and shows the entry whenever an id is held. setRedPackage and
 * setWaitReceiveInfo can set the id, and a received-packet message with the same id clears it. A
 * tap passes the held id to the listener, so the listener must be set before taps matter.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybetra.yami.ui.live.im.messagebean.MessageGiftRedPacketBean;
import com.cybetra.yami.ui.live.model.WaitReceiveRedpInfoBean;

/**
 * The room's red-packet entry: shown while the room has a red packet to open (with the number
 * waiting); a tap asks the listener to open it.
 */
public class RedPackageView extends FrameLayout {
    private final TextView textView;
    private RedPListener redPListener;
    /**
     * The host fragment is stored with the listener.
     */
    private Fragment host;
    private String redPackageId;
    /**
     * Stored by setTimestamp.
     */
    private long timestamp;

    public interface RedPListener {
        void onOpenRedPackage(String redPackageId);
    }

    public RedPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
        setVisibility(View.GONE);
        // A tap without a listener, or while no id is held, does nothing.
        setOnClickListener(v -> {
            if (redPListener != null && !TextUtils.isEmpty(redPackageId)) {
                redPListener.onOpenRedPackage(redPackageId);
            }
        });
    }

    public void setRedPListener(RedPListener redPListener, Fragment host) {
        this.redPListener = redPListener;
        this.host = host;
    }

    /**
     * Server time of the room info; red-packet opening times count from it.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRedPackage(String redPackageId, String redPackageInfo) {
        this.redPackageId = redPackageId;
        textView.setText(redPackageInfo);
        // An empty or null id hides the entry even when an info text was given.
        setVisibility(TextUtils.isEmpty(redPackageId) ? View.GONE : View.VISIBLE);
    }

    public void setWaitReceiveInfo(WaitReceiveRedpInfoBean info) {
        // Missing info or a wait count of 0 or less changes nothing; it does not hide an entry
        // that is already shown.
        if (info == null || info.waitCount <= 0) {
            return;
        }
        // An id already held is kept, so the waiting info only fills in an id when there is none.
        if (TextUtils.isEmpty(redPackageId)) {
            redPackageId = info.redPackageId;
        }
        // The waiting count replaces any text set by setRedPackage.
        textView.setText("红包 x" + info.waitCount);
        setVisibility(View.VISIBLE);
    }

    public void onRedPacketReceived(MessageGiftRedPacketBean bean) {
        // Only the packet currently held clears the entry; messages for other ids are ignored.
        if (bean != null && TextUtils.equals(bean.redPackageId, redPackageId)) {
            redPackageId = null;
            setVisibility(View.GONE);
        }
    }

    public void refresh() {
        // Visibility is recomputed from the held id alone.
        setVisibility(TextUtils.isEmpty(redPackageId) ? View.GONE : View.VISIBLE);
    }

    public void release() {
        // Clearing the id also makes later taps and refresh calls keep the entry hidden.
        redPackageId = null;
        textView.setText("");
        setVisibility(View.GONE);
    }
}
