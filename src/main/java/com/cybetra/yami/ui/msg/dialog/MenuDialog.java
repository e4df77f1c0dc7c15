/*
 * A popup menu of message actions that appears above a chosen view. The caller builds it, picks
 * the visible items with setMenuFlags, registers a MenuClickListener, then calls showAtView. Each
 * tap on an item is sent to the listener according to the view id, and the popup then closes. The
 * flags are single bits, so callers combine them with bitwise OR.
 */
package com.cybetra.yami.ui.msg.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.Sa;
import com.cybetra.yami.R;
import com.cybetra.yami.gift.svga.VoicePlayTypeManager;

public class MenuDialog extends PopupWindow implements View.OnClickListener {
    /**
     * The flag values are distinct powers of two. For example, FLAG_COPY | FLAG_DELETE is 3 and
     * shows only the copy and delete items.
     */
    public static final int FLAG_DELETE = 1;
    public static final int FLAG_COPY   = 2;
    public static final int FLAG_RESEND = 4;

    //语音播放
    public static final int FLAG_VOICE_PLAY = 8;

    /**
     * Holds the last mask passed to setMenuFlags, and is 0 until that is called.
     */
    private int menuFlags;

    private ViewGroup contentView;

    private TextView copyView;
    private TextView deleteView;
    private TextView resendView;
    private TextView voicePlayView;

    private MenuClickListener menuClickListener;

    public MenuDialog(Context context) {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(Sa.a(37.0F));

        contentView = (ViewGroup) View.inflate(context, R.layout.msg_long_click_menu_dialog, null);
        setContentView(contentView);
        // A background is set together with outside touchability so that a touch outside the popup
        // can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        copyView = (TextView) contentView.findViewById(R.id.msg_copy);
        deleteView = (TextView) contentView.findViewById(R.id.msg_del);
        resendView = (TextView) contentView.findViewById(R.id.msg_resend);
        voicePlayView = (TextView) contentView.findViewById(R.id.msg_voice_play);

        // All four items share this one listener, and onClick tells them apart by view id.
        copyView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        resendView.setOnClickListener(this);
        voicePlayView.setOnClickListener(this);
    }

    /**
     * Each item is shown only when its bit is set in flags. For example, flags 9 (8 | 1) shows
     * delete and voice play and hides copy and resend. Call this before showAtView so that the
     * measured width covers only the visible items.
     */
    public void setMenuFlags(int flags) {
        this.menuFlags = flags;
        deleteView.setVisibility((menuFlags & FLAG_DELETE) > 0 ? View.VISIBLE : View.GONE);
        copyView.setVisibility((menuFlags & FLAG_COPY) > 0 ? View.VISIBLE : View.GONE);
        resendView.setVisibility((menuFlags & FLAG_RESEND) > 0 ? View.VISIBLE : View.GONE);
        voicePlayView.setVisibility((menuFlags & FLAG_VOICE_PLAY) > 0 ? View.VISIBLE : View.GONE);
        // The voice item's label is chosen each time flags are set. It takes one text when
        // VoicePlayTypeManager's current play type equals its default type and the other text
        // otherwise.
        if (voicePlayView.getVisibility() == View.VISIBLE) {
            if (VoicePlayTypeManager.INSTANCE.getPlayType() == VoicePlayTypeManager.INSTANCE.getDefaultType()) {
                voicePlayView.setText("听筒播放");
            } else {
                voicePlayView.setText("扬声器播放");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap still closes the popup.
        if (menuClickListener != null) {
            switch (v.getId()) {
                case R.id.msg_copy:
                    menuClickListener.onCopyClick();
                    break;
                case R.id.msg_del:
                    menuClickListener.onDeleteClick();
                    break;
                case R.id.msg_resend:
                    menuClickListener.onResendClick();
                    break;
                case R.id.msg_voice_play:
                    menuClickListener.onVoicePlayClick();
                    break;
                default:
                    break;
            }
        }
        // Dismiss runs after every tap, including taps on ids that match no case.
        dismiss();
    }

    public void setMenuClickListener(MenuClickListener onItemClickListener) {
        this.menuClickListener = onItemClickListener;
    }

    /**
     * Measures the content with unspecified size to learn its natural size before it is shown. It
     * then centres the content horizontally over target and puts its bottom edge at target's top.
     * Example: target at x=100 with width 200 and a menu width of 120 gives xoff = 100 - (120 -
     * 200) / 2 = 140. Target y=500 with a menu height of 80 gives yoff = 420.
     */
    public void showAtView(View target) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.UNSPECIFIED));
        int[] locations = new int[2];
        target.getLocationInWindow(locations);
        int xoff = locations[0] - (contentView.getMeasuredWidth() - target.getWidth()) / 2;
        int yoff = locations[1] - contentView.getMeasuredHeight();
        super.showAtLocation(target, Gravity.NO_GRAVITY, xoff, yoff);
    }

    /**
     * Has one callback per menu item, and onClick calls at most one of them per tap.
     */
    public interface MenuClickListener {
        void onCopyClick();

        void onDeleteClick();

        void onResendClick();

        //语音播放
        void onVoicePlayClick();
    }
}
