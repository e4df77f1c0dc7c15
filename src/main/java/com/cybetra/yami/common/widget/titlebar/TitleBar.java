/*
 * Builds a title bar in code as a FrameLayout with three children: a left group pinned to the
 * start, a centred title, and a right group pinned to the end. The left image starts visible with
 * a back icon. Both left views share one listener, which calls onBackPressed on the hosting
 * activity. The right text, image and count start hidden and appear only through their setters.
 * Getters hand out the inner views so callers can change them directly.
 */
package com.cybetra.yami.common.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;

/**
 * Screen title bar: a left action (image or text, by default going back), the title in the
 * middle, and a right action (text or image) with an unread count.
 */
public class TitleBar extends FrameLayout {

    private final ImageView leftImageView;
    private final TextView leftTextView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;
    private final TextView unreadView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftImageView = new ImageView(context);
        leftImageView.setImageResource(R.drawable.icon_sy_left_back_black);
        leftImageView.setContentDescription("返回");
        // Converts 12 dp to pixels by hand; at density 3.0 this gives 36 px of padding on each
        // side of both images.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftImageView.setPadding(pad, 0, pad, 0);
        leftTextView = new TextView(context);
        leftTextView.setVisibility(GONE);
        left.addView(leftImageView);
        left.addView(leftTextView);
        // When the view's context is not itself an Activity, such as a wrapper around one, a click
        // does nothing.
        OnClickListener back = v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        };
        leftImageView.setOnClickListener(back);
        leftTextView.setOnClickListener(back);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // The title is centred in the whole bar, not in the space between the groups, so a long
        // title can run under the left or right group.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setVisibility(GONE);
        rightImageView = new ImageView(context);
        // Gives the right image a fixed resource id, so it can be found by that id inside the bar.
        rightImageView.setId(R.id.iv_right_action_img);
        rightImageView.setVisibility(GONE);
        rightImageView.setPadding(pad, 0, pad, 0);
        unreadView = new TextView(context);
        unreadView.setVisibility(GONE);
        right.addView(rightTextView);
        right.addView(rightImageView);
        // Inside the right group the order is text, then image, then count, from left to right.
        right.addView(unreadView);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleBackground(int color) {
        setBackgroundColor(color);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setLeftActionDrawable(Drawable drawable) {
        leftImageView.setImageDrawable(drawable);
        // A null drawable hides the image instead of leaving an empty padded slot.
        leftImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftActionText(CharSequence text) {
        leftTextView.setText(text);
        // Shows the left text even when it is empty and leaves the image as it is, so the image
        // and the text can show side by side.
        leftTextView.setVisibility(VISIBLE);
    }

    public void setLeftActionText(int resId) {
        setLeftActionText(getContext().getString(resId));
    }

    public void setLeftActionTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    /**
     * Size in sp.
     */
    public void setLeftActionTextSize(float size) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightActionText(CharSequence text) {
        rightTextView.setText(text);
        // Passing null or empty text is how the right text is hidden again.
        rightTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setRightActionDrawable(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * Right text on a button of widthDp by heightDp.
     */
    public void setRightText(CharSequence text, int widthDp, int heightDp) {
        setRightActionText(text);
        // dp2px converts both sizes for the current screen, and these params replace the text's
        // default wrap-content size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), widthDp),
                DensityUtils.dp2px(getContext(), heightDp));
        rightTextView.setLayoutParams(params);
    }

    /**
     * Right text's background; the text is enabled only while enabled is true.
     */
    public void setRightBg(int drawableRes, boolean enabled) {
        rightTextView.setBackgroundResource(drawableRes);
        rightTextView.setEnabled(enabled);
    }

    /**
     * Shows the count beside the right action; 0 or less hides it.
     */
    public void setUnreadCount(int count) {
        // Counts above 99 read "99+". The text is set even when the count hides the view: for
        // example, 0 sets "0" but leaves the view GONE.
        unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadView.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
