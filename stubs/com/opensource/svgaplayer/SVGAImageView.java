// Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer: no real SVGA decoding or drawing.
// An ImageView that "plays" the SVGADrawable it holds: frame ticks on the main thread report onStep, each
// loop end reports a() (repeat) and the last one b() (finished); loops <= 0 plays until stopped.
// Obfuscated members as the code calls them: d() start, c()/e() stop, a(clear) stop, b() is animating.
// setClearFromWindow(true) drops the drawable when the view leaves its window.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private int frame;
    private int loopsPlayed;
    private boolean clearFromWindow;
    private final Runnable tick = this::nextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public boolean b() {
        return animating;
    }

    public void d() {
        removeCallbacks(tick);
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        animating = true;
        frame = 0;
        loopsPlayed = 0;
        postDelayed(tick, 1000 / SVGAVideoEntity.FPS);
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) SVGAVideoEntity.FRAMES);
        }
        frame++;
        if (frame >= SVGAVideoEntity.FRAMES) {
            frame = 0;
            loopsPlayed++;
            if (loops > 0 && loopsPlayed >= loops) {
                animating = false;
                if (callback != null) {
                    callback.b();
                }
                return;
            }
            if (callback != null) {
                callback.a();
            }
        }
        postDelayed(tick, 1000 / SVGAVideoEntity.FPS);
    }

    /** Moves to the frame at percentage (0..1) of a loop; plays on from there when andPlay. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        removeCallbacks(tick);
        frame = (int) Math.max(0, Math.min(SVGAVideoEntity.FRAMES - 1, percentage * SVGAVideoEntity.FRAMES));
        if (andPlay && getDrawable() instanceof SVGADrawable) {
            animating = true;
            loopsPlayed = 0;
            postDelayed(tick, 1000 / SVGAVideoEntity.FPS);
        } else {
            animating = false;
        }
    }

    public void setClearFromWindow(boolean clearFromWindow) {
        this.clearFromWindow = clearFromWindow;
    }

    public void a(boolean clear) {
        removeCallbacks(tick);
        boolean wasAnimating = animating;
        animating = false;
        if (clear) {
            frame = 0;
        }
        if (wasAnimating && callback != null) {
            callback.onPause();
        }
    }

    public void c() {
        a(false);
    }

    public void e() {
        a(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        a(true);
        if (clearFromWindow) {
            setImageDrawable(null);
        }
        super.onDetachedFromWindow();
    }
}
