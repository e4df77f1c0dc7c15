/*
 * Shows content as a full-width bottom sheet. setContentView wraps the given view in the
 * dialog_base_bottom container, and animationEnabled chooses between two modes. When it is false,
 * show sets bottom gravity, full width, wrap-content height, a slide window animation and cancel
 * on outside touch, and dismiss closes at once. When it is true, show leaves the window as styled,
 * and dismiss plays a slide-out on the content before closing.
 */
package com.cybetra.yami.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cybetra.yami.R;

public class BaseBottomDialog extends Dialog {

    private View contentView;
    private boolean animationEnabled = false;

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog2);
    }

    // 供动画监听在动画结束后直接关闭对话框
    static void handleAnimationEnd(BaseBottomDialog dialog) {
        dialog.superDismiss();
    }

    @Override
    public void dismiss() {
        // The listener is attached after startAnimation, which works because the animation begins
        // on the next frame. Animated dismissal needs setContentView to have been called, since
        // root is null otherwise.
        if (animationEnabled) {
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pickerview_slide_out_bottom);
            View root = getContentView();
            if (root != null) {
                root.startAnimation(outAnim);
                outAnim.setAnimationListener(new BottomDialogAnimationListener(this, root));
            }
        } else {
            super.dismiss();
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = inflater.inflate(R.layout.dialog_base_bottom, null);
        LinearLayout container = contentView.findViewById(R.id.base_dialog_bottom_container);
        container.addView(view);
        super.setContentView(contentView);
    }

    @Override
    public void show() {
        if (!animationEnabled) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
        super.show();
    }

    /**
     * Both show and dismiss read this flag when they are called, so set it before either one.
     */
    public void setAnimationEnabled(boolean animation) {
        this.animationEnabled = animation;
    }


    public View getContentView() {
        return this.contentView;
    }

    /**
     * Calls Dialog.dismiss directly, bypassing the animated override, so the end of the animation
     * does not start it again.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
