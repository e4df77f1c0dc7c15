/*
 * Lays out the whole dialog body in code rather than from XML: a full-width centred title above a
 * horizontal row holding the cancel and confirm texts. setBuilder copies texts and colours into
 * those views, and the two listener setters attach click handlers. They touch separate properties,
 * so they can be called in any order after construction, and setBuilder can be called again to
 * refill the same views.
 */
package com.android.framework.res.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

/**
 * Body of NormalDialogFragment: a title above a cancel and a confirm button, filled from a Builder.
 */
public class DialogNormalView extends LinearLayout {

    private final TextView titleView;
    private final TextView cancelView;
    private final TextView confirmView;

    public DialogNormalView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attributes, so both paths build the
     * same children.
     */
    public DialogNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Keeps LinearLayout's default horizontal orientation, so the two buttons sit side by
        // side.
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        confirmView = new TextView(context);
        confirmView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives each button half the row. When setBuilder hides one with
        // GONE, the remaining button takes the full width.
        buttons.addView(cancelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Texts and colours from the builder; a colour is a colour resource id, 0 keeps the default, and
     * a button without text is hidden.
     */
    public void setBuilder(Builder builder) {
        titleView.setText(builder.title);
        // 0 counts as unset, so the title keeps the TextView's default colour. Any nonzero value
        // must be a valid colour resource id, or getColor throws.
        if (builder.titleColor != 0) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), builder.titleColor));
        }
        cancelView.setText(builder.titleCancel);
        // Null and empty text both hide the button. For example, a builder with only titleConfirm
        // set gives a one-button dialog.
        cancelView.setVisibility(TextUtils.isEmpty(builder.titleCancel) ? GONE : VISIBLE);
        confirmView.setText(builder.titleConfirm);
        confirmView.setVisibility(TextUtils.isEmpty(builder.titleConfirm) ? GONE : VISIBLE);
        // Only the title and the confirm button take a custom colour. The builder has no cancel
        // colour, so cancel always keeps the default.
        if (builder.titleConfirmColor != 0) {
            confirmView.setTextColor(ContextCompat.getColor(getContext(), builder.titleConfirmColor));
        }
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    /**
     * The dialog's button callbacks.
     */
    public interface DialogButtonListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Each setter returns this, so calls chain. Unset strings stay null and unset colours stay 0,
     * which setBuilder reads as a hidden button and the default colour.
     */
    public static class Builder implements Serializable {
        String title;
        int titleColor;
        String titleCancel;
        String titleConfirm;
        int titleConfirmColor;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleCancel(String titleCancel) {
            this.titleCancel = titleCancel;
            return this;
        }

        public Builder setTitleConfirm(String titleConfirm) {
            this.titleConfirm = titleConfirm;
            return this;
        }

        public Builder setTitleConfirmColor(int titleConfirmColor) {
            this.titleConfirmColor = titleConfirmColor;
            return this;
        }
    }
}
