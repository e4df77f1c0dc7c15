// Stand-in for BasePopupWindow (razerdp.basepopup): a popup over the activity holding the subclass's content
// view, shown at a gravity with show / dismiss animations. Obfuscated members as the code calls them:
// j(gravity), a(anim) show animation, b(anim) dismiss animation, f(bool) dismiss on an outside touch,
// e(color) background, m(offsetY), P() show.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Unlike BasePopupWindow, whose default background is a translucent dark mask over the whole
 * screen, this stub starts transparent, and a color set through e() paints only the popup's own
 * area, which is full width and as tall as its content.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popup;
    private View contentView;
    private int gravity = Gravity.CENTER;
    private int offsetY;
    private Animation showAnimation;
    private Animation dismissAnimation;

    public BasePopupWindow(Context context) {
        this.context = context;
        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View onCreateContentView();

    public Context getActivityContext() {
        return context;
    }

    public BasePopupWindow j(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow a(Animation showAnimation) {
        this.showAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow b(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        return this;
    }

    public BasePopupWindow f(boolean outsideDismiss) {
        popup.setOutsideTouchable(outsideDismiss);
        popup.setFocusable(outsideDismiss);
        return this;
    }

    public BasePopupWindow e(int backgroundColor) {
        popup.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        return this;
    }

    public BasePopupWindow m(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public void P() {
        Activity activity = activity();
        if (activity == null || activity.isFinishing() || popup.isShowing()) {
            return;
        }
        if (contentView == null) {
            contentView = onCreateContentView();
            popup.setContentView(contentView);
        }
        popup.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, offsetY);
        if (showAnimation != null && contentView != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (!popup.isShowing()) {
            return;
        }
        if (dismissAnimation == null || contentView == null) {
            popup.dismiss();
            return;
        }
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popup.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(dismissAnimation);
    }
}
