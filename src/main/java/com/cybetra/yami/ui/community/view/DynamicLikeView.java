/*
 * Draws a like button as a bitmap icon followed by a count label, and animates the change when a
 * post becomes liked. Callers push state through setupLikeInfo, which keeps the prior count in
 * previousLikeNumber and then either starts an AnimatorSet or resets the animated fields. The
 * ObjectAnimators drive textAlpha, textTranslate, handScale and handRotate through their public
 * setters by name, and each setter invalidates so onDraw repaints with the current values. onDraw
 * crossfades the old label out and the new one in, while onMeasure sizes the view from the normal
 * icon and the raw count.
 */
package com.cybetra.yami.ui.community.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.util.ObjectsCompat;

import com.quatatec.lib_component_common.common.util.NumberFormatUtils;
import com.cybetra.yami.R;

import javax.annotation.Nullable;

public class DynamicLikeView extends View {
    /**
     * 当前点赞数
     */
    private long likeNumber;
    /**
     * 之前点赞数
     */
    private long previousLikeNumber;
    /**
     * 默认文本
     */
    private String defaultText;
    /**
     * 图标
     */
    private Bitmap likedIcon;
    private Bitmap normalIcon;
    /**
     * 画笔
     */
    private Paint bitmapPaint;
    private Paint textPaint;
    private Paint oldTextPaint;
    /**
     * 颜色
     */
    private int likedColor;
    private int unlikedColor;
    /**
     * textSize
     */
    private float textSize;
    private float textMargin;
    private int iconPadding;

    private boolean liked = false;
    private Rect textBounds;
    /**
     * Milliseconds; all four animators share this length, so the icon wobble and the label swap
     * finish together.
     */
    private int animationDuration = 800;
    private AnimatorSet animatorSet = null;
    private float[] matrixValues;
    /**
     * Opacity of the incoming label, from 0 to 1; the outgoing label is drawn with the complement,
     * so at 0.25 the new text gets alpha 63 and the old text 191.
     */
    private float textAlpha;
    private float textTranslate;
    private float handScale = 1f;
    private float handRotate = 0;
    private int maxDisplayCount = Integer.MAX_VALUE;
    /**
     * Upward travel of the outgoing label, set to 20dp for an animated like and cleared to 0
     * whenever no crossfade runs.
     */
    private int offsetY;

    public DynamicLikeView(Context context) {
        this(context, null);
    }

    public DynamicLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.iconPadding = dpToPx(getContext(), 5);
        this.defaultText = "赞";
        // Attributes are read by position in the DynamicLikeView styleable array, so each index
        // here must match the order of the declared attributes; absent ones fall back to the given
        // colors, drawables and sizes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicLikeView);
        likedColor = typedArray.getColor(6, Color.parseColor("#FE635B"));
        unlikedColor = typedArray.getColor(5, Color.parseColor("#6D6D6D"));
        Resources resources = getResources();
        likedIcon = BitmapFactory.decodeResource(resources, typedArray.getResourceId(0, R.drawable.icon_community_zan_select));
        normalIcon = BitmapFactory.decodeResource(resources, typedArray.getResourceId(4, R.drawable.icon_community_zan_normal));
        maxDisplayCount = typedArray.getInt(2, Integer.MAX_VALUE);
        textSize = typedArray.getDimension(1, spToPx(getContext(), 12));
        textMargin = typedArray.getDimension(3, spToPx(getContext(), 4));
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        textBounds = new Rect();
        matrixValues = new float[8];
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        oldTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(textSize);
        oldTextPaint.setColor(Color.GRAY);
        oldTextPaint.setTextSize(textSize);
    }

    /**
     * Only a change to liked animates; unliking just cancels any running set and redraws, so the
     * new count appears at once in the unliked color.
     */
    private void startLikeAnimation() {
        if (liked) {
            animatorSet = new AnimatorSet();
            offsetY = dpToPx(getContext(), 20);  //20dp
            float translateStart = dpToPx(getContext(), 20);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "textAlpha", 0, 1f);
            animator.setDuration(animationDuration);
            // textTranslate runs from 20dp down to 0, moving the new label up from below into
            // place.
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(this, "textTranslate", translateStart, 0);
            translateAnim.setDuration(animationDuration);
            animatorSet.playTogether(animator, translateAnim);

            ObjectAnimator handScaleAnim = ObjectAnimator.ofFloat(this, "handScale", 1f, 1.3f, 1f);
            handScaleAnim.setDuration(animationDuration);
            // Keyframes are spread evenly over the duration: the icon swings to 15 degrees, back
            // past level to -10, then settles at 0.
            ObjectAnimator handRotateAnim = ObjectAnimator.ofFloat(this, "handRotate", 0, 15f, -10f, 0);
            handRotateAnim.setDuration(animationDuration);
            // Both playTogether calls add to the same set with no ordering between the groups, so
            // the label fade, label slide, icon scale pulse and icon rotation all start together.
            animatorSet.playTogether(handScaleAnim, handRotateAnim);
            animatorSet.start();

        } else {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            invalidate();
        }
    }

    public boolean isLiked() {
        return liked;
    }

    public long getLikeNumber() {
        return likeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int centerY = height / 2;
        Bitmap icon;
        if (liked) {
            icon = likedIcon;
        } else {
            icon = normalIcon;
        }
        int iconWidth = icon.getWidth();
        int iconHeight = icon.getHeight();
        int iconTop = (height - iconHeight) / 2;
        canvas.save();
        // Scale and rotation pivot on the icon's centre (integer-halved width plus padding, mid
        // height), and save/restore limits the transform to the bitmap so the label stays still.
        canvas.scale(handScale, handScale, iconWidth / 2 + iconPadding, centerY);
        canvas.rotate(handRotate, iconWidth / 2 + iconPadding, centerY);
        canvas.drawBitmap(icon, iconPadding, iconTop, bitmapPaint);
        canvas.restore();

        // A count of zero or less shows defaultText instead of a number.
        String newText = likeNumber > 0 ? NumberFormatUtils.formatCount(likeNumber) : defaultText;
        String oldText = previousLikeNumber > 0 ? NumberFormatUtils.formatCount(previousLikeNumber) : defaultText;

        textPaint.getTextBounds(newText, 0, newText.length(), textBounds);

        int startX = (int) (iconPadding + iconWidth + textMargin);
        // Centres the measured text bounds on the view's mid line and nudges it down 2dp; with
        // height 40, top -12 and bottom 2 this gives 20 + 5 = 25, plus 2dp.
        int baseline = centerY - (textBounds.top + textBounds.bottom) / 2 + dpToPx(getContext(), 2);
        // Matching labels, e.g. liking a post whose count stays 0 so both read the default text,
        // leave nothing to crossfade: any animation is dropped and the fields reset so a single
        // label is drawn fully opaque in the state's color.
        if (ObjectsCompat.equals(newText, oldText)) {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            offsetY = 0;
            textTranslate = 0;
            textAlpha = 1.0f;
            if (liked) {
                oldTextPaint.setColor(likedColor);
                oldTextPaint.setAlpha(255);
                canvas.drawText(oldText, startX, baseline + offsetY + textTranslate, oldTextPaint);
            } else {
                oldTextPaint.setColor(unlikedColor);
                oldTextPaint.setAlpha(255);
                canvas.drawText(oldText, startX, baseline, oldTextPaint);
            }
            return;
        }
        // During a like, offsetY and textTranslate both start at 20dp, so the old label begins on
        // the baseline and ends 20dp above it while fading, and the new label rises from 20dp
        // below to the baseline.
        if (liked) {
            oldTextPaint.setColor(unlikedColor);
            //变淡
            oldTextPaint.setAlpha((int) ((1 - textAlpha) * 255));
            //旧文本在变淡的同时随 Translate 向上移动
            canvas.drawText(oldText, startX, baseline - offsetY + textTranslate, oldTextPaint);
            textPaint.setColor(likedColor);
            textPaint.setAlpha((int) (255 * textAlpha));
            canvas.drawText(newText, startX, baseline + textTranslate, textPaint);
        } else {
            textPaint.setColor(unlikedColor);
            textPaint.setAlpha(255);
            canvas.drawText(newText, startX, baseline, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the normal icon's height plus 6dp regardless of the parent's spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(normalIcon.getHeight() + dpToPx(getContext(), 6), MeasureSpec.EXACTLY);
        String likeNumStr = String.valueOf(likeNumber);
        // Width uses the unformatted digits plus one textSize of slack, or the default text's
        // width if that is wider, then adds padding, icon and margin; the result is also forced as
        // EXACTLY.
        float maxTextWidth = textPaint.measureText(likeNumStr, 0, likeNumStr.length()) + textSize;
        float width2 = textPaint.measureText(defaultText, 0, defaultText.length());
        maxTextWidth = maxTextWidth > width2 ? maxTextWidth : width2;
        int maxWidth = (int) (iconPadding + normalIcon.getWidth() + textMargin + maxTextWidth);
        int widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    /**
     * Animator targets: ObjectAnimator finds these setters by the property names in
     * startLikeAnimation, so renaming either side stops that part of the animation.
     */
    @SuppressWarnings("unused")
    public void setHandRotate(float handRotate) {
        this.handRotate = handRotate;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setHandScale(float handScale) {
        this.handScale = handScale;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setTextTranslate(float textTranslate) {
        this.textTranslate = textTranslate;
        invalidate();
    }

    public void setupLikeInfo(boolean liked, int likeNum, boolean anim) {
        // Nothing happens when both flag and count are unchanged, so previousLikeNumber keeps its
        // value until a real change arrives.
        if (!(liked != this.liked || likeNumber != likeNum)) {
            return;
        }
        this.liked = liked;
        previousLikeNumber = likeNumber;
        likeNumber = likeNum;
        // A running set is cancelled first so a quick second call does not leave two sets writing
        // the same fields.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (anim)
            startLikeAnimation();
        else {
            // Without animation the fields take their end values, and layout is requested because
            // the count's width may have changed.
            textTranslate = 0;
            offsetY = 0;
            textAlpha = 1;
            requestLayout();
        }
    }

    /**
     * The cast truncates: 5dp at density 2.625 is 13.125 and becomes 13 pixels; spToPx rounds down
     * the same way.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

}
