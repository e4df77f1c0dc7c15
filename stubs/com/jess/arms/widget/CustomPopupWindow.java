// Stand-in for MVPArms (com.jess.arms.widget.CustomPopupWindow): a PopupWindow built from a content view,
// sized to wrap or fill, with its focus, outside-touch and background options; the listener gets the
// content view to set up before the window is used.
package com.jess.arms.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    private CustomPopupWindow(Builder builder) {
        super(builder.contentView,
                builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.isFocus);
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        setBackgroundDrawable(builder.backgroundDrawable);
        if (builder.listener != null) {
            builder.listener.initPopupView(builder.contentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    public static final class Builder {
        private View contentView;
        /**
         * Stored but never read: this stub has no show(), while MVPArms's CustomPopupWindow shows
         * itself centred over this anchor, or over the content view when it is null.
         */
        private View parentView;
        private boolean isWrap;
        private boolean isFocus = true;
        private boolean isOutsideTouch = true;
        /**
         * Null unless set, so the window gets no background here; MVPArms defaults this to a
         * transparent ColorDrawable.
         */
        private Drawable backgroundDrawable;
        private CustomPopupWindowListener listener;

        private Builder() {
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** The anchor the caller shows the window at; kept for the builder's callers. */
        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder isWrap(boolean isWrap) {
            this.isWrap = isWrap;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public CustomPopupWindow build() {
            if (contentView == null) {
                throw new IllegalStateException("contentView is required");
            }
            return new CustomPopupWindow(this);
        }
    }
}
