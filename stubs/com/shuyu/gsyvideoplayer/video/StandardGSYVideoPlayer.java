// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); a player is a renderer, so this is a plain stand-in:
// the player view inflates its subclass's layout (getLayoutId) over a blank render surface and keeps the play
// state (url, looping, current state) without decoding anything. startPlayLogic() goes to "preparing" and then
// reports onPrepared() and "playing"; onVideoPause/onVideoResume/release change the state. A tap calls onClick
// (which toggles the controls), a double tap touchDoubleUp(), a drag touchSurfaceMoveFullLogic().
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.f.a_2;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_ERROR = 7;

    protected int mCurrentState = STATE_NORMAL;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected a_2 mTextureView;

    private String url;
    private boolean looping;
    private View thumbImageView;
    private GestureDetector gestures;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * A plain View fills the place of the library's texture or surface render view, so no video
     * frame is ever drawn in this stub.
     */
    protected void init(Context context) {
        View surface = new View(context);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextureView = new a_2(surface);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        setOnClickListener(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 != null) {
                    touchSurfaceMoveFullLogic(Math.abs(e2.getX() - e1.getX()), Math.abs(e2.getY() - e1.getY()));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        onClickUiToggle();
    }

    protected void onClickUiToggle() {
        if (thumbImageView != null && mCurrentState != STATE_PLAYING) {
            thumbImageView.setVisibility(thumbImageView.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    protected void touchDoubleUp() {
        if (mCurrentState == STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == STATE_PAUSE) {
            onVideoResume();
        }
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Unlike the library, which waits for the drag to pass a threshold and picks brightness
        // for a drag on the left half, this stub sets position or volume on any drag and never
        // chooses brightness.
        mChangePosition = absDeltaX > absDeltaY;
        mChangeVolume = !mChangePosition;
        mBrightness = false;
    }

    /**
     * Empty in this stub, whereas the library updates its seek bar and time texts from these
     * values.
     */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
    }

    /**
     * Always fills the parent in this stub, ignoring the show type that the library reads from
     * GSYVideoType.
     */
    protected void changeTextureViewShowType() {
        View surface = mTextureView.getRenderView();
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surface.setLayoutParams(lp);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        mCurrentState = STATE_NORMAL;
        return url != null;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The play / pause button: starts, pauses or resumes by the current state. */
    public void clickStartIcon() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            onVideoPause();
        } else if (mCurrentState == STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /**
     * No media is opened in this stub: a non-empty url alone moves the state from preparing to
     * playing on the next main-thread message. The library calls onPrepared only once its decoder
     * is ready.
     */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            mCurrentState = STATE_ERROR;
            return;
        }
        mCurrentState = STATE_PREPARING;
        post(() -> {
            if (mCurrentState == STATE_PREPARING) {
                mCurrentState = STATE_PLAYING;
                if (thumbImageView != null) {
                    thumbImageView.setVisibility(GONE);
                }
                onPrepared();
            }
        });
    }

    public void onPrepared() {
    }

    public void onCompletion() {
        mCurrentState = looping ? STATE_PLAYING : STATE_NORMAL;
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            mCurrentState = STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            mCurrentState = STATE_PLAYING;
        }
    }

    public void release() {
        mCurrentState = STATE_NORMAL;
        if (thumbImageView != null) {
            thumbImageView.setVisibility(VISIBLE);
        }
    }
}
