/*
 * Replaces the normal EditText drawing with a row of figures cells, drawn as rounded boxes,
 * underlines or filled boxes depending on style. Each cell shows one typed character centred, and
 * a blinking vertical cursor marks the next empty cell. Every text change goes through this
 * class's own TextWatcher methods: they refresh currentLength, request a redraw, forward changes
 * to the listener, report onCompleted when the length equals figures, and cut anything longer.
 * onMeasure sets itemWidth, which onDraw then uses. A Timer started on attach flips cursorHidden
 * through CursorBlinkTask and is cancelled on detach.
 */
package com.cybetra.yami.ui.user.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.cybetra.yami.R;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeEditText extends AppCompatEditText
        implements VerificationCodeInput, TextWatcher {

    /**
     * Number of cells; onMeasure divides by it, so it must be at least 1.
     */
    private int figures;                    // 输入字符数
    private int style;                      // 外观样式
    private int spacing;                    // 字符间距
    private int currentLength = 0;          // 当前输入字符长度
    private int itemWidth = 0;              // 每个外框宽度
    /**
     * Colours the cell at currentLength, the next one to fill, via normalPaint.
     */
    private int borderColor;                // 当前输入框边框颜色
    /**
     * Colours every other cell via focusedPaint.
     */
    private int focusedBorderColor;         // 其他输入框边框颜色
    private float borderWidth;              // 外边框宽度
    private int cornerRadius;

    private OnVerificationCodeChangedListener listener; // 内容改变监听

    private Paint normalPaint;          // 画笔
    private Paint focusedPaint;
    private int blinkInterval;          // 光标间隔
    private TimerTask blinkTask;        // 光标显示任务
    private Timer blinkTimer;           // 定时器
    /**
     * Flipped by CursorBlinkTask on the Timer thread; onDraw skips the cursor while it is true.
     */
    boolean cursorHidden;               // 光标是否隐藏
    private Paint cursorPaint;          // 光标画笔
    private int cursorWidth;            // 光标宽度
    private int cursorColor;            // 光标颜色

    private static final int DEFAULT_BLINK_INTERVAL = 400;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initPaints because the paints take their colours and widths from
     * them. The transparent background leaves only the drawn cells visible.
     */
    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化自定义属性
        readAttributes(attrs);
        // 设置背景颜色
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // 初始化画笔
        initPaints();
        // 初始化光标
        initBlinkTimer();
        // 是否可以在该视图上触摸
        setFocusableInTouchMode(true);
        // 添加EditText文本变化监听
        super.addTextChangedListener(this);
    }

    /**
     * 自定义属性
     *
     * @param attrs 属性
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.VerCodeEditText);
        // The first argument of each getter is a position in the R.styleable.VerCodeEditText array
        // and the second is the default: 4 cells, style 0, no spacing, 5dp border, 1dp cursor, 400
        // ms blink.
        figures = typedArray.getInteger(6, 4);
        style = typedArray.getInteger(7, 0);
        spacing = (int) typedArray.getDimension(8, 0);
        borderColor = typedArray.getColor(2,
                getCurrentTextColor());
        focusedBorderColor = typedArray.getColor(1,
                getColorCompat(android.R.color.darker_gray));
        borderWidth = typedArray.getDimension(0, dpToPx(5));
        cursorWidth = (int)typedArray.getDimension(5,
                dpToPx(1));
        cursorColor = typedArray.getColor(3,
                getColorCompat(android.R.color.darker_gray));
        blinkInterval = typedArray.getInteger(4,
                DEFAULT_BLINK_INTERVAL);

        typedArray.recycle();

        cornerRadius = dpToPx(8);
        // setLayoutDirection exists from API 17; forcing left to right matches the cells, which
        // are always drawn from x = 0 rightwards.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * 获取颜色
     *
     * @param id id
     */
    private int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {

        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);

        focusedPaint = new Paint();
        focusedPaint.setStyle(Paint.Style.STROKE);
        focusedPaint.setAntiAlias(true);

        normalPaint.setColor(borderColor);
        focusedPaint.setColor(focusedBorderColor);
        normalPaint.setStrokeWidth(borderWidth);
        focusedPaint.setStrokeWidth(borderWidth);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(cursorColor);
        cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cursorPaint.setStrokeWidth(cursorWidth);
    }

    /**
     * 显示软键盘
     *
     * @param context 当前上下文
     */
    public void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow nulls blinkTimer, so a reattach builds a new Timer and task. A
        // cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once.
        if (blinkTimer == null) {
            initBlinkTimer();
        }
        // Starts blinking immediately and flips cursorHidden every blinkInterval milliseconds.
        blinkTimer.scheduleAtFixedRate(blinkTask, 0, blinkInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the scheduled blinks and the Timer's thread.
        blinkTimer.cancel();
        blinkTimer = null;
    }

    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(visible);
    }

    /**
     * 初始化光标
     */
    private void initBlinkTimer() {
        blinkTask = new CursorBlinkTask(this);
        blinkTimer = new Timer();
    }

    /**
     * 点击对应的外框,获取焦点,弹出键盘
     *
     * @param event 触摸事件
     * @return 是否处理此事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moving the selection to the end means typing always appends and deleting removes the
        // last character, whichever cell was touched. Returning false on ACTION_DOWN stops the
        // rest of the gesture from reaching this view, so the superclass never handles it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            setSelection(getText().length());
            showKeyboard(getContext());
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * dp 转为 px
     *
     * @param dp 尺寸
     * @return 返回当前尺寸
     */
    private int dpToPx(int dp) {
        // The result is truncated to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());

    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFigures(int figures) {
        // Only redraws; itemWidth keeps its last measured value until the next onMeasure.
        this.figures = figures;
        postInvalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each watcher callback refreshes currentLength and schedules a redraw, so the highlighted
        // cell and the cursor follow the text.
        currentLength = getText().length();
        postInvalidate();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = getText().length();
        postInvalidate();
        if (null != listener) {
            listener.onTextChanged(getText(), start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentLength = getText().length();
        postInvalidate();
        // Example with figures 4: pasting "123456" runs the delete below. That edits the Editable
        // again and re-enters this method with "1234", and that pass calls onCompleted.
        if (getText().length() == figures) {
            if (listener != null) {
                listener.onCompleted(getText());
            }
        } else if (getText().length() > figures) {
            getText().delete(figures, getText().length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;

        int widthMod = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Any non-exact width mode falls back to the full screen width.
        if (widthMod == MeasureSpec.EXACTLY) {
            w = widthSize;
        }else {
            w = getScreenWidth(getContext());
        }

        // Example: w 1000, spacing 20 and figures 4 give (1000 - 60) / 4 = 235 per cell.
        itemWidth = (w - spacing * (figures - 1) ) / figures;

        int h;
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the cells are square, with height itemWidth.
        if (heightMod != MeasureSpec.EXACTLY) {
            h = itemWidth;
        }else {
            h = heightSize;
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what this method draws is shown; the built-in text
        // and cursor are replaced.
        currentLength = getText().length();

        // Horizontal padding narrows every cell rather than offsetting the row.
        int itemWidth2 = itemWidth - getPaddingLeft() - getPaddingRight();
        int textHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < figures; i++) {
            canvas.save();
            float bottom;
            // Cell i spans from i * (itemWidth2 + spacing) to that value plus itemWidth2. With
            // itemWidth2 235 and spacing 20, cell 1 covers 255 to 490.
            float stopX = (itemWidth2 * i + spacing * i);
            float endX = stopX + itemWidth2;
            bottom = textHeight;

            // When currentLength equals figures no cell matches, so a full input draws every cell
            // with focusedPaint.
            if (i == currentLength) {
                if (style == 0) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(stopX, 0, endX, bottom, cornerRadius, cornerRadius,
                                normalPaint);
                    }else {
                        canvas.drawRect(stopX, 0, endX, bottom, normalPaint);
                    }
                }else if (style == 1) {
                    // Raising the line by half the stroke width keeps the whole underline inside
                    // the cell's bottom edge.
                    canvas.drawLine(stopX, bottom - borderWidth / 2,
                            endX, bottom - borderWidth / 2, normalPaint);
                }else {
                    // The fill style persists on the shared Paint across draws, since it is never
                    // set back to STROKE.
                    normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(stopX, 0, endX, bottom, cornerRadius, cornerRadius,
                                normalPaint);
                    }else {
                        canvas.drawRect(stopX, 0, endX, bottom, normalPaint);
                    }
                }
            }else {
                if (style == 0) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(stopX, 0, endX, bottom, cornerRadius, cornerRadius,
                                focusedPaint);
                    }else {
                        canvas.drawRect(stopX, 0, endX, bottom, focusedPaint);
                    }
                }else if (style == 1) {
                    canvas.drawLine(stopX, bottom - borderWidth / 2,
                            endX, bottom - borderWidth / 2, focusedPaint);
                }else {
                    focusedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(stopX, 0, endX, bottom, cornerRadius, cornerRadius,
                                focusedPaint);
                    }else {
                        canvas.drawRect(stopX, 0, endX, bottom, focusedPaint);
                    }
                }
            }
            canvas.restore();
        }
        String content = getText().toString();
        for (int i = 0; i < content.length(); i++) {
            canvas.save();
            // Each character is centred horizontally in cell i; itemWidth2 / 2 is integer
            // division.
            float rebate = i * (itemWidth2 + spacing) + itemWidth2 / 2;
            TextPaint paint = getPaint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(getCurrentTextColor());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Places the baseline so that the glyph box between fontMetrics.top and bottom is
            // vertically centred in textHeight.
            float baseline = ((textHeight - fontMetrics.bottom) + fontMetrics.top) / 2 -
                    fontMetrics.top;
            canvas.drawText(String.valueOf(content.charAt(i)), rebate, baseline, paint);
            canvas.restore();
        }

        // 添加光标
        if (!cursorHidden && isCursorVisible() && currentLength < figures
                && hasFocus()) {
            // 可以显示
            canvas.save();
            // The cursor sits at the centre of the next empty cell and spans the middle half of
            // the height: with textHeight 200 it runs from y 50 to 150.
            int cursorX = currentLength * (spacing + itemWidth2) + itemWidth2 / 2;
            int startY = textHeight / 4;
            int endY = textHeight - startY;
            canvas.drawLine(cursorX, startY, cursorX, endY, cursorPaint);
            canvas.restore();
        }
    }

    /**
     * 获取手机屏幕宽度
     *
     * @param context 当前页面上下文
     * @return 返回当前屏幕宽度
     */
    static int getScreenWidth(Context context) {
        // Used by onMeasure when the width mode is not EXACTLY.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    public int getFigures() {
        return figures;
    }

    public static void hideKeyboardDelayed(final Activity activity) {
        if (com.blankj.utilcode.util.X.e(activity)) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the UI thread. The 100 ms task rechecks that the
            // activity still exists and is not finishing.
            new Handler().postDelayed(() -> {
                if (activity != null && !activity.isFinishing()) {
                    com.blankj.utilcode.util.X.a(activity.getWindow().getDecorView());
                }
            }, 100);
        }
    }

}
