// Stand-in for BasePopupWindow's animation helper (popup.anim.AnimationCreator): create(from, to, ms) fades
// from one alpha to another; createDefault(dismiss) slides the popup out of (true) or into (false) view.
package popup.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class AnimationCreator {
    private AnimationCreator() {
    }

    public static Animation create(float fromAlpha, float toAlpha, int durationMillis) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(durationMillis);
        return animation;
    }

    public static Animation createDefault(boolean dismiss) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, dismiss ? 0 : 1, Animation.RELATIVE_TO_SELF, dismiss ? 1 : 0);
        animation.setDuration(300);
        return animation;
    }
}
