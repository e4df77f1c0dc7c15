/*
 * Reads the RadiusTextView style attributes of a host view into colour, radius and stroke fields,
 * then applies them as the view's background and, for text views, its text colour list.
 * applyBackground does the work: it paints up to four GradientDrawables through applyDrawable and
 * then either wraps the normal one in a RippleDrawable or combines the state drawables in a
 * StateListDrawable. Integer.MAX_VALUE marks an optional state colour as not set, and each such
 * state falls back to the normal colour. Every setter stores its value and calls applyBackground
 * again, so each property change rebuilds the whole background.
 */
package com.garrolia.pick.core.widget.radius;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolia.pick.core.R;

/**
 * View代理图层
 * 绘制背景和边框
 */
public class RadiusViewDelegate {

    //view
    private View view;
    //上下文
    private Context context;

    //背景颜色
    private int backgroundColor;
    //背景按压颜色
    private int backgroundPressedColor;
    //背景可用颜色
    private int backgroundEnabledColor;
    //背景激活颜色
    private int backgroundActivatedColor;

    //圆半径
    private int radius;
    //左上圆半径
    private int topLeftRadius;
    //右上圆半径
    private int topRightRadius;
    //左下圆半径
    private int bottomLeftRadius;
    //右下圆半径
    private int bottomRightRadius;

    //边框大小
    private int strokeWidth;
    //边框颜色
    private int strokeColor;
    //边框按压颜色
    private int strokePressedColor;
    //边框可用颜色
    private int strokeEnabledColor;
    //边框激活颜色
    private int strokeActivatedColor;

    //文字颜色
    private int textColor;
    //文字按压颜色
    private int textPressedColor;
    //文字可用颜色
    private int textEnabledColor;
    //文字激活颜色
    private int textActivatedColor;

    /**
     * When true on Lollipop or later, and the view is enabled at the moment applyBackground runs,
     * the background becomes a ripple over the normal drawable, and the pressed, disabled and
     * activated drawables are not used.
     */
    private boolean rippleEnable;
    //圆半径是否等于高度一半
    private boolean radiusHalfHeightEnable;

    //是否宽高相等
    private boolean widthHeightEqualEnable;

    //背景drawable
    private GradientDrawable backgroundDrawable = new GradientDrawable();
    //按压drawable
    private GradientDrawable pressedDrawable = new GradientDrawable();
    //可用
    private GradientDrawable enabledDrawable = new GradientDrawable();
    //激活
    private GradientDrawable activatedDrawable = new GradientDrawable();

    //corner数组
    private float[] cornerRadii = new float[8];

    /**
     * Only reads attributes; the background and text colours stay untouched until applyBackground
     * or one of the setters runs.
     */
    public RadiusViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes come from the RadiusTextView styleable whatever the host view's type; the
        // array is recycled at the end, so it must not be read after this method returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusTextView);

        // The normal background and stroke default to fully transparent, while every state colour
        // and the normal text colour default to Integer.MAX_VALUE, which applyBackground treats as
        // not set.
        backgroundColor = typedArray.getColor(R.styleable.RadiusTextView_rv_backgroundColor, 0X00000000);
        backgroundPressedColor = typedArray.getColor(R.styleable.RadiusTextView_rv_backgroundPressedColor, Integer.MAX_VALUE);
        backgroundEnabledColor = typedArray.getColor(R.styleable.RadiusTextView_rv_backgroundEnabledColor, Integer.MAX_VALUE);
        backgroundActivatedColor = typedArray.getColor(R.styleable.RadiusTextView_rv_backgroundActivatedColor, Integer.MAX_VALUE);

        // These dimensions arrive already in whole pixels, unlike the dp setters below, which
        // convert through dp2px.
        radius = typedArray.getDimensionPixelSize(R.styleable.RadiusTextView_rv_radius, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RadiusTextView_rv_strokeWidth, 0);

        strokeColor = typedArray.getColor(R.styleable.RadiusTextView_rv_strokeColor, 0X00000000);
        strokePressedColor = typedArray.getColor(R.styleable.RadiusTextView_rv_strokePressedColor, Integer.MAX_VALUE);
        strokeEnabledColor = typedArray.getColor(R.styleable.RadiusTextView_rv_strokeEnabledColor, Integer.MAX_VALUE);
        strokeActivatedColor = typedArray.getColor(R.styleable.RadiusTextView_rv_strokeActivatedColor, Integer.MAX_VALUE);

        textColor = typedArray.getColor(R.styleable.RadiusTextView_rv_textColor, Integer.MAX_VALUE);
        textPressedColor = typedArray.getColor(R.styleable.RadiusTextView_rv_textPressedColor, Integer.MAX_VALUE);
        textEnabledColor = typedArray.getColor(R.styleable.RadiusTextView_rv_textEnabledColor, Integer.MAX_VALUE);
        textActivatedColor = typedArray.getColor(R.styleable.RadiusTextView_rv_textActivatedColor, Integer.MAX_VALUE);

        radiusHalfHeightEnable = typedArray.getBoolean(R.styleable.RadiusTextView_rv_radiusHalfHeightEnable, false);
        widthHeightEqualEnable = typedArray.getBoolean(R.styleable.RadiusTextView_rv_widthHeightEqualEnable, false);
        // Per-corner radii default to 0; if any of them ends up above 0, applyDrawable uses all
        // four and ignores radius.
        topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RadiusTextView_rv_topLeftRadius, 0);
        topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RadiusTextView_rv_topRightRadius, 0);
        bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RadiusTextView_rv_bottomLeftRadius, 0);
        bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RadiusTextView_rv_bottomRightRadius, 0);

        rippleEnable = typedArray.getBoolean(R.styleable.RadiusTextView_rv_rippleEnable, false);
        typedArray.recycle();
    }

    /**
     * 应用背景
     */
    public void applyBackground() {

        // A new selector is built on every call, so entries from an earlier call never linger; it
        // is only filled and attached on the non-ripple path.
        StateListDrawable selector = new StateListDrawable();

        // The normal drawable is painted on both paths, because the ripple uses it as its content
        // and the selector uses it as the fallback entry.
        applyDrawable(backgroundDrawable, backgroundColor, strokeColor);

        // isEnabled is read only here, when the background is built: a view that is disabled at
        // this point gets the selector instead of a ripple, and enabling it later does not switch
        // back until applyBackground runs again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rippleEnable && view.isEnabled()) {
            // The ripple colours reuse createTextColorList with the background colours; unset
            // activated and disabled colours fall back to backgroundColor, so with only
            // backgroundColor and backgroundPressedColor set, those two entries both take
            // backgroundColor.
            ColorStateList colorStateList = createTextColorList(backgroundColor, backgroundPressedColor,
                    backgroundActivatedColor == Integer.MAX_VALUE ? backgroundColor : backgroundActivatedColor,
                    backgroundEnabledColor == Integer.MAX_VALUE ? backgroundColor : backgroundEnabledColor);

            // With a null mask, the ripple is bounded by the content drawable, which here is the
            // rounded normal background.
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, backgroundDrawable, null);
            view.setBackground(rippleDrawable);
        } else {

            //activated
            if (backgroundActivatedColor != Integer.MAX_VALUE || strokeActivatedColor != Integer.MAX_VALUE) {
                applyDrawable(activatedDrawable,
                        backgroundActivatedColor == Integer.MAX_VALUE ? backgroundColor : backgroundActivatedColor,
                        strokeActivatedColor == Integer.MAX_VALUE ? strokeColor : strokeActivatedColor);
                // StateListDrawable uses the first entry whose states match, so the order of the
                // addState calls sets priority: activated over pressed, and pressed over disabled.
                selector.addState(new int[]{android.R.attr.state_activated, android.R.attr.state_activated}, activatedDrawable);
            }

            //pressed
            if (backgroundPressedColor != Integer.MAX_VALUE || strokePressedColor != Integer.MAX_VALUE) {
                applyDrawable(pressedDrawable,
                        backgroundPressedColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressedColor,
                        strokePressedColor == Integer.MAX_VALUE ? strokeColor : strokePressedColor);
                selector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_pressed}, pressedDrawable);
            }

            //enabled
            if (backgroundEnabledColor != Integer.MAX_VALUE || strokeEnabledColor != Integer.MAX_VALUE) {
                applyDrawable(enabledDrawable,
                        backgroundEnabledColor == Integer.MAX_VALUE ? backgroundColor : backgroundEnabledColor,
                        strokeEnabledColor == Integer.MAX_VALUE ? strokeColor : strokeEnabledColor);
                // The negated attribute matches when the view is not enabled, so the "enabled"
                // colours are the ones shown while the view is disabled.
                selector.addState(new int[]{-android.R.attr.state_enabled}, enabledDrawable);
            }

            //normal
            selector.addState(new int[]{}, backgroundDrawable);

            // setBackground exists only from Jelly Bean on; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(selector);
            } else {
                view.setBackgroundDrawable(selector);
            }
        }


        //--------textColor------------------------------------------------------------------------

        if (view instanceof TextView || view instanceof EditText) {
            TextView textView = (TextView) view;

            // An unset text colour is replaced by the view's current default colour and written
            // back into the field, so later calls reuse that captured colour instead of reading
            // the view again.
            textColor = textColor == Integer.MAX_VALUE ? textView.getTextColors().getDefaultColor() :
                    textColor;

            // After the fallback above, textColor is only Integer.MAX_VALUE if the view's own
            // default colour equals that value, so in practice a colour list is set on almost
            // every call.
            if (textColor != Integer.MAX_VALUE ||
                    textPressedColor != Integer.MAX_VALUE ||
                    textEnabledColor != Integer.MAX_VALUE ||
                    textActivatedColor != Integer.MAX_VALUE) {
                // Each unset text state colour takes textColor; with red text and a blue pressed
                // colour, the pressed and focused states show blue and the activated, disabled and
                // default states show red.
                ColorStateList colorStateList = createTextColorList(textColor,
                        textPressedColor == Integer.MAX_VALUE ?
                                textColor :
                                textPressedColor,
                        textActivatedColor == Integer.MAX_VALUE ? textColor : textActivatedColor,
                        textEnabledColor == Integer.MAX_VALUE ? textColor : textEnabledColor);
                textView.setTextColor(colorStateList);
            }
        }
    }

    /**
     * 应用指定drawable的颜色、圆半径、边框
     */
    private void applyDrawable(GradientDrawable gradientDrawable, int backgroundColor, int strokeColor) {

        // The same drawable objects are reused across applyBackground calls, so fill, corners and
        // stroke are all set again each time.
        gradientDrawable.setColor(backgroundColor);
        // Any positive corner radius switches to per-corner mode, in which radius is ignored; with
        // all four corner radii at 0, the single radius applies to every corner.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            // Radii go in x,y pairs in the order top-left, top-right, bottom-right, bottom-left;
            // topLeftRadius 10 with the others at 0 gives [10,10,0,0,0,0,0,0]. The array is one
            // field shared by all four drawables.
            cornerRadii[0] = topLeftRadius;
            cornerRadii[1] = topLeftRadius;
            cornerRadii[2] = topRightRadius;
            cornerRadii[3] = topRightRadius;

            cornerRadii[4] = bottomRightRadius;
            cornerRadii[5] = bottomRightRadius;
            cornerRadii[6] = bottomLeftRadius;
            cornerRadii[7] = bottomLeftRadius;
            gradientDrawable.setCornerRadii(cornerRadii);
        } else {
            gradientDrawable.setCornerRadius(radius);
        }

        // Every state uses the same strokeWidth; only the stroke colour differs between states.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
    }

    /**
     * 创建文字颜色列表
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ColorStateList createTextColorList(int defaultColor, int pressedColor, int activatedColor, int enabledColor) {
        // ColorStateList, like the selector, picks the first matching entry, so pressed wins over
        // activated, focused and disabled, and the empty set at the end supplies the default.
        int[][] states = new int[5][];
        int[] colors = new int[5];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_activated};
        states[2] = new int[]{android.R.attr.state_focused};
        states[3] = new int[]{-android.R.attr.state_enabled};
        states[4] = new int[]{};

        colors[0] = pressedColor;
        colors[1] = activatedColor;
        // The focused state reuses the pressed colour, since there is no separate focused
        // parameter.
        colors[2] = pressedColor;
        colors[3] = enabledColor;
        colors[4] = defaultColor;

        return new ColorStateList(states, colors);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10dp at density 2.75 is 27.5, and
     * adding 0.5 gives 28.
     */
    protected int dp2px(float dpValue) {
        float scale = this.context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rounds the same way as dp2px, but scaledDensity also includes the user's font-size setting.
     */
    protected int sp2px(float spValue) {
        float fontScale = this.context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Like every setter here, stores the value and immediately rebuilds the background and text
     * colours, so setting several properties in a row rebuilds once per call.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        applyBackground();
    }

    public int getRadius() {
        return radius;
    }

    /**
     * 设置圆半径
     */
    public void setRadius(int radius, boolean isDpValue) {
        this.radius = isDpValue ? dp2px(radius) : radius;
        this.applyBackground();
    }

    public void setCornerRadius(int radius) {
        setRadius(radius, false);
    }

    /**
     * 设置圆半径
     */
    public void setRadiusDp(int radius) {
        // The value is taken as dp; for example, 8 at density 2 becomes 16px.
        setRadius(radius, true);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 设置边框宽度
     */
    public void setStrokeWidth(int strokeWidth, boolean isDpValue) {
        // Converted the same way as setRadius; the width applies to the stroke of every state
        // drawable.
        this.strokeWidth = isDpValue ? dp2px(strokeWidth) : strokeWidth;
        this.applyBackground();
    }

    /**
     * 设置边框宽度
     */
    public void setStrokeWidthDp(int strokeWidth) {
        setStrokeWidth(strokeWidth, true);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Also serves as the fallback for any unset state stroke colour, so it changes the pressed,
     * disabled and activated borders that have no colour of their own.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.applyBackground();
    }

    public int getStrokePressedColor() {
        return strokePressedColor;
    }

    /**
     * Passing Integer.MAX_VALUE clears the pressed stroke colour; the pressed drawable is then
     * only kept if backgroundPressedColor is set.
     */
    public void setStrokePressedColor(int strokePressedColor) {
        this.strokePressedColor = strokePressedColor;
        this.applyBackground();
    }

    /**
     * This colour is drawn in the not-enabled state.
     */
    public void setStrokeEnabledColor(int strokeEnabledColor) {
        this.strokeEnabledColor = strokeEnabledColor;
        this.applyBackground();
    }

    public void setStrokeActivatedColor(int strokeActivatedColor) {
        this.strokeActivatedColor = strokeActivatedColor;
        this.applyBackground();
    }

    public int getBackgroundPressedColor() {
        return backgroundPressedColor;
    }

    /**
     * Also becomes the pressed entry of the ripple colours when the ripple path is taken.
     */
    public void setBackgroundPressedColor(int backgroundPressedColor) {
        this.backgroundPressedColor = backgroundPressedColor;
        this.applyBackground();
    }

    /**
     * Used for the not-enabled state, both in the selector and as the disabled entry of the ripple
     * colours.
     */
    public void setBackgroundEnabledColor(int backgroundEnabledColor) {
        this.backgroundEnabledColor = backgroundEnabledColor;
        this.applyBackground();
    }

    public void setBackgroundActivatedColor(int backgroundActivatedColor) {
        this.backgroundActivatedColor = backgroundActivatedColor;
        this.applyBackground();
    }

    public int getTextPressedColor() {
        return textPressedColor;
    }

    /**
     * Passing Integer.MAX_VALUE makes the next rebuild capture the view's current default text
     * colour again.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.applyBackground();
    }

    public void setTextPressedColor(int textPressedColor) {
        this.textPressedColor = textPressedColor;
        this.applyBackground();
    }

    /**
     * Shown while the view is not enabled, through the disabled entry of the text colour list.
     */
    public void setTextEnabledColor(int textEnabledColor) {
        this.textEnabledColor = textEnabledColor;
        this.applyBackground();
    }

    public void setTextActivatedColor(int textActivatedColor) {
        this.textActivatedColor = textActivatedColor;
        this.applyBackground();
    }

    public int getTopLeftRadius() {
        return topLeftRadius;
    }

    /**
     * A positive value switches every drawable to per-corner radii, so with radius 8 and top-left
     * 12, the other three corners become square.
     */
    public void setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.applyBackground();
    }

    public int getTopRightRadius() {
        return topRightRadius;
    }

    public void setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        this.applyBackground();
    }

    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        this.applyBackground();
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        this.applyBackground();
    }

    public boolean isRadiusHalfHeightEnable() {
        return radiusHalfHeightEnable;
    }

    /**
     * 是否圆半径等同于高度一半
     */
    public void setRadiusHalfHeightEnable(boolean enable) {
        this.radiusHalfHeightEnable = enable;
        this.applyBackground();
    }

    /**
     * 是否宽高相等
     */
    public void setWidthHeightEqualEnable(boolean widthHeightEqual) {
        this.widthHeightEqualEnable = widthHeightEqual;
        this.applyBackground();
    }

    public boolean isWidthHeightEqualEnable() {
        return widthHeightEqualEnable;
    }
}
