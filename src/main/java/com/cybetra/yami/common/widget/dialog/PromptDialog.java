/*
 * Builds a plain white dialog in code from the values collected in Builder: a centred title when
 * one is set, the message text, and a row holding up to two buttons, the negative one on the left
 * and the positive one on the right. Builder only stores values, and build() passes itself to the
 * constructor, which reads every field once, so later changes to the Builder do not reach a dialog
 * already built. Style and padding values are resource ids, with 0 meaning keep the default.
 */
package com.cybetra.yami.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt with an optional title, a message and one or two buttons, built in a chain:
 * PromptDialog.builder(context).setContent(...).setPositiveButton(...).build().show().
 * Callers name the same parts several ways (primary/confirm/positive/single for the right
 * button, secondary/cancel/negative for the left one; content/message); the short names a, b, c,
 * d, e are the same setters as the callers write them.
 */
public class PromptDialog extends Dialog {

    /**
     * Builds the whole view tree at once and installs it with setContentView, so the dialog is
     * complete when build() returns.
     */
    PromptDialog(Context context, Builder b) {
        super(context);
        // Comes before setContentView, as requestWindowFeature must be called before content is
        // added; it drops the window's own title bar, since the title is a TextView inside root.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        Resources res = context.getResources();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // An empty or null title adds no view at all, so the message sits at the top.
        if (!TextUtils.isEmpty(b.title)) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(b.title);
            // The title never gets a background colour, as 0 is passed for it; a titleSize or
            // titleColor of 0 keeps the TextView default.
            style(res, title, b.titleSize, b.titleColor, 0);
            root.addView(title);
        }
        // The message view is always added, even when content is null or empty, so the dialog then
        // keeps an empty text row.
        TextView content = new TextView(context);
        content.setText(b.content);
        content.setGravity(b.contentGravity);
        style(res, content, b.contentSize, b.contentColor, 0);
        // padding holds four dimen resource ids in left, top, right, bottom order, each turned
        // into pixels by px, with 0 giving 0 px; for example setContentPadding(d, 0, d, 0) for a
        // dimen id d pads only the sides. When never set, the TextView keeps its default padding.
        if (b.padding != null) {
            content.setPadding(px(res, b.padding[0]), px(res, b.padding[1]), px(res, b.padding[2]), px(res, b.padding[3]));
        }
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first so it sits on the left; the order of these two calls
        // is the order on screen.
        addButton(buttons, b.negativeText, b.negativeListener, b.negativeStyle, DialogInterface.BUTTON_NEGATIVE, b.autoDismiss);
        addButton(buttons, b.positiveText, b.positiveListener, b.positiveStyle, DialogInterface.BUTTON_POSITIVE, b.autoDismiss);
        root.addView(buttons);
        setContentView(root);
    }

    private static int px(Resources res, int dimenRes) {
        // 0 is taken as no resource and gives 0; any other value must be a dimen resource id,
        // since a raw pixel count is looked up as an id and getDimensionPixelSize throws
        // Resources.NotFoundException when none matches.
        return dimenRes == 0 ? 0 : res.getDimensionPixelSize(dimenRes);
    }

    private static void style(Resources res, TextView view, int sizeRes, int colorRes, int bgColorRes) {
        // Each of the three ids is applied only when non-zero. The size goes in as raw pixels from
        // getDimension, so a dp or sp dimen is converted once by Resources and not scaled again by
        // the TextView.
        if (sizeRes != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(sizeRes));
        }
        if (colorRes != 0) {
            view.setTextColor(res.getColor(colorRes));
        }
        if (bgColorRes != 0) {
            view.setBackgroundColor(res.getColor(bgColorRes));
        }
    }

    private void addButton(LinearLayout parent, CharSequence text, DialogInterface.OnClickListener listener,
                           int[] style, int which, boolean autoDismiss) {
        // Only null skips a button; an empty label still adds a blank, clickable button. With just
        // a positive text set, the single button takes the whole row.
        if (text == null) {
            return;
        }
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        // style holds size, text colour and background colour ids in that order, as stored by
        // setPositiveButtonStyle and setNegativeButtonStyle.
        if (style != null) {
            style(getContext().getResources(), button, style[0], style[1], style[2]);
        }
        // The listener runs before the dialog is dismissed and gets this dialog and
        // DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE; with autoDismiss on, a button with a
        // null listener still closes the dialog, and with it off the listener must call dismiss
        // itself.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
        // Width 0 with weight 1 makes two buttons share the row equally and one button fill it.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void showDialog() {
        show();
    }

    public void d() {
        show();
    }

    /**
     * with, builder, newBuilder, create and a all return a fresh Builder with the defaults below;
     * none of them differ.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: the back key and outside taps both cancel, and any button click dismisses
         * after its listener.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss = true;
        private CharSequence title;
        /**
         * Colour and size ids stay 0 until a three-argument setter sets them, and 0 keeps the
         * TextView default.
         */
        private int titleColor;
        private int titleSize;
        private CharSequence content;
        private int contentColor;
        private int contentSize;
        /**
         * The message is centred unless setContentGravity or one of its aliases changes it; the
         * value is a set of Gravity flags.
         */
        private int contentGravity = Gravity.CENTER;
        /**
         * Null until a padding setter runs; null means the message keeps its default padding.
         */
        private int[] padding;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int[] positiveStyle;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private int[] negativeStyle;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog from the current values, so one Builder can build several
         * dialogs.
         */
        public PromptDialog build() {
            return new PromptDialog(context, this);
        }

        public PromptDialog create() {
            return build();
        }

        public PromptDialog a() {
            return build();
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Only the argument types tell the one-letter setters apart: d(boolean) sets cancelable
         * and d with three ints sets the negative style, while a and b each have several
         * overloads.
         */
        public Builder d(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Sets only the text; colour and size ids set earlier by the three-argument setTitle are
         * kept.
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder b(CharSequence title) {
            return setTitle(title);
        }

        public Builder setTitle(CharSequence title, int colorRes, int sizeRes) {
            this.title = title;
            this.titleColor = colorRes;
            this.titleSize = sizeRes;
            return this;
        }

        /**
         * There is no one-argument form; pass 0 for colorRes and sizeRes to keep the defaults.
         */
        public Builder setContent(CharSequence content, int colorRes, int sizeRes) {
            this.content = content;
            this.contentColor = colorRes;
            this.contentSize = sizeRes;
            return this;
        }

        public Builder setMessage(CharSequence content, int colorRes, int sizeRes) {
            return setContent(content, colorRes, sizeRes);
        }

        public Builder a(CharSequence content, int colorRes, int sizeRes) {
            return setContent(content, colorRes, sizeRes);
        }

        public Builder setContentPadding(int left, int top, int right, int bottom) {
            this.padding = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setMessagePadding(int left, int top, int right, int bottom) {
            return setContentPadding(left, top, right, bottom);
        }

        public Builder a(int left, int top, int right, int bottom) {
            return setContentPadding(left, top, right, bottom);
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            return setContentGravity(gravity);
        }

        public Builder e(int gravity) {
            return setContentGravity(gravity);
        }

        /**
         * Text size (dimen), text colour and background colour (color resources) of the right button.
         */
        public Builder setPositiveButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            // Stored as one array that addButton reads by index, so the order size, text colour,
            // background must not change.
            this.positiveStyle = new int[]{sizeRes, textColorRes, bgColorRes};
            return this;
        }

        public Builder setPositiveStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setPositiveTextStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setPrimaryButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setConfirmStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setConfirmButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setSingleButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder b(int sizeRes, int textColorRes, int bgColorRes) {
            return setPositiveButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        /**
         * A null listener still gives a working button; with autoDismiss on it just closes the
         * dialog.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPrimaryButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setSingleButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /**
         * Text size (dimen), text colour and background colour (color resources) of the left button.
         */
        public Builder setNegativeButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            this.negativeStyle = new int[]{sizeRes, textColorRes, bgColorRes};
            return this;
        }

        public Builder setNegativeStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setNegativeButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setNegativeTextStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setNegativeButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setSecondaryButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setNegativeButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setCancelStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setNegativeButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder setCancelButtonStyle(int sizeRes, int textColorRes, int bgColorRes) {
            return setNegativeButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        public Builder d(int sizeRes, int textColorRes, int bgColorRes) {
            return setNegativeButtonStyle(sizeRes, textColorRes, bgColorRes);
        }

        /**
         * A null text leaves out the left button, so the positive one fills the row alone.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setSecondaryButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }
    }
}
