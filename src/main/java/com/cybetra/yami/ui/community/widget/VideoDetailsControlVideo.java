/*
 * Video player built on StandardGSYVideoPlayer with its own layout, two start buttons, a bottom
 * control bar toggled by taps, a double-tap like animation and a second, thin progress bar. A tap
 * on the surface swaps the full bottom controls for the thin bar and back. Each toggle, and each
 * switch into playing, reschedules the shared hideBottomRunnable for 3000 ms later. Both start
 * buttons toggle playback and then call updatePlayState, which swaps icons and posts a mute event.
 * A double tap drives LikeAnimationHandler through its frames and then calls imageClickListener.
 * Progress callbacks feed both seek bars and the time labels.
 */
package com.cybetra.yami.ui.community.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.dynamic.callback.BooleanCallback;
import com.cybetra.yami.dynamic.callback.IntCallback;
import com.cybetra.yami.dynamic.callback.ListCallback;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;

import java.lang.ref.WeakReference;

public class VideoDetailsControlVideo extends StandardGSYVideoPlayer {
    private static final String TAG = "EmptyControlVideo";
    DynamicItemModel dynamicItem;
    ImageView likeImage;
    BooleanCallback likeListener;
    ListCallback imageClickListener;
    LinearLayout mBottomContainer;
    SeekBar mBottomProgressBar;
    View.OnClickListener newClickListener;
    private String contentId;
    private ImageView bigStartButton;
    private TextView mCurrentTimeTextView;
    private SeekBar mProgressBar;
    private ImageView mStartButton;
    private TextView mTotalTimeTextView;
    private final int likeFrameCount = 26;
    private LikeAnimationHandler likeHandler;
    /**
     * One shared instance, so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    Runnable hideBottomRunnable = new HideBottomBarRunnable(this);

    @Override
    protected void init(Context context) {
        super.init(context);
        bigStartButton = (ImageView) findViewById(R.id.bigStart);
        mBottomContainer = (LinearLayout) findViewById(R.id.layoutBottom);
        mCurrentTimeTextView = (TextView) findViewById(R.id.currentTime);
        mProgressBar = (SeekBar) findViewById(R.id.progressBig);
        mTotalTimeTextView = (TextView) findViewById(R.id.totalTime);
        mBottomProgressBar = (SeekBar) findViewById(R.id.bottomProgressbarMin);
        mStartButton = (ImageView) findViewById(R.id.startPlay);
        mStartButton.setOnClickListener(new StartIconClickListener(this));
        bigStartButton.setOnClickListener(new BigStartClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // The extra listener runs after the player's own click handling, and only when one has
        // been set.
        super.onClick(view);
        View.OnClickListener onClickListener = newClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    protected void onClickUiToggle() {
        // 0 is View.VISIBLE, so visible controls are hidden and the thin bar is shown, and
        // otherwise the reverse.
        if (mBottomContainer.getVisibility() == 0) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
            mBottomProgressBar.setVisibility(View.VISIBLE);
        } else {
            mBottomContainer.setVisibility(View.VISIBLE);
            mStartButton.setVisibility(View.VISIBLE);
            mBottomProgressBar.setVisibility(View.GONE);
        }
        // The hide is rescheduled on every tap. Example: a tap at 0 s shows the controls and a tap
        // at 2 s hides them; the run at 5 s then finds them gone and does nothing.
        removeCallbacks(hideBottomRunnable);
        postDelayed(hideBottomRunnable, 3000);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    public void setContentId(String str) {
        contentId = str;
    }

    public void setOnImageClickListener(ListCallback listener) {
        imageClickListener = listener;
    }

    public void setOnLikeListener(BooleanCallback booleanCallback) {
        likeListener = booleanCallback;
    }

    public void setOnNewClickListener(View.OnClickListener listener) {
        this.newClickListener = listener;
    }

    @Override
    protected void setProgressAndTime(int progress, int i, int i2, int i3) {
        mBottomProgressBar.setProgress(progress);
        mProgressBar.setProgress(progress);
        this.mBottomProgressBar.setProgress(progress);
        this.mCurrentTimeTextView.setText(CommonUtil.stringForTime(i2));
        this.mTotalTimeTextView.setText(CommonUtil.stringForTime(i3));
    }

    public void setProgressBarVisibility(IntCallback listener) {
        SeekBar progressBar = mBottomProgressBar;
        // Only a LisProgressBar can report visibility; with any other bar, or none, the listener
        // is not kept.
        if (progressBar != null && (progressBar instanceof LisProgressBar)) {
            ((LisProgressBar) progressBar).setProgressBarVisibility(new ProgressBarVisibilityListener(this, listener));
        }
    }

    public void setShowDefaultType() {
        // The show type is set through a static setter on GSYVideoType, so it is not limited to
        // this player. changeTextureViewShowType then applies it here.
        GSYVideoType.setShowType(0);
        changeTextureViewShowType();
        com.shuyu.gsyvideoplayer.f.a_2 textureView = mTextureView;
        if (textureView != null) {
            textureView.m();
        }
    }

    public void setShowType() {
        GSYVideoType.setShowType(4);
        changeTextureViewShowType();
        com.shuyu.gsyvideoplayer.f.a_2 textureView = mTextureView;
        if (textureView != null) {
            textureView.m();
        }
    }

    @Override
    protected void touchDoubleUp() {
        // The image and the handler are created on the first double tap and reused afterwards.
        if (likeImage == null) {
            likeImage = (ImageView) findViewById(R.id.imageLike);
        }
        if (likeHandler == null) {
            likeHandler = new LikeAnimationHandler(likeImage);
        }
        // Clearing queued steps first keeps a repeated double tap from running two frame chains.
        // frameIndex is not reset, so a tap at frame 10 resumes from frame 10.
        likeHandler.removeMessages(1);
        likeHandler.sendEmptyMessage(1);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float f, float f2) {
        // Clearing the three flags after the library's move handling means a drag on the surface
        // does not seek or change volume or brightness.
        super.touchSurfaceMoveFullLogic(f, f2);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    public void hideControls() {
        LinearLayout layoutBottom = mBottomContainer;
        if (layoutBottom != null) {
            layoutBottom.setVisibility(View.GONE);
            mBottomProgressBar.setVisibility(View.VISIBLE);
            bigStartButton.setVisibility(View.GONE);
        }
    }

    protected void updatePlayState() {
        // State 2 is the player's playing state. The icon changes, the big button hides, the
        // controls auto-hide after 3000 ms, and the event carries true.
        if (mCurrentState == 2) {
            mStartButton.setImageResource(R.drawable.icon_video_dt_start);
            bigStartButton.setVisibility(View.INVISIBLE);
            removeCallbacks(hideBottomRunnable);
            postDelayed(hideBottomRunnable, 3000);
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
            return;
        }
        // In any other state the big button shows and the pending auto-hide is cancelled, so the
        // controls stay up. The event carries false.
        mStartButton.setImageResource(R.drawable.icon_video_dt_pause);
        bigStartButton.setVisibility(View.VISIBLE);
        removeCallbacks(hideBottomRunnable);
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_empty_sample_video;
    }

    public VideoDetailsControlVideo(Context context, Boolean bool) {
        super(context, bool);
    }

    public VideoDetailsControlVideo(Context context) {
        super(context);
    }

    public VideoDetailsControlVideo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Runs the like animation at one frame per message, 30 ms apart, and holds the image only
     * weakly. It is created without a looper, so it runs on the looper of the thread that made the
     * first double tap.
     */
    private class LikeAnimationHandler extends Handler {
        private int frameIndex = 0;
        private WeakReference<ImageView> likeImageRef;

        public int getFrameIndex() {
            return frameIndex;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                ImageView imageView = likeImageRef.get();
                imageView.setVisibility(View.VISIBLE);
                // After frame 25 (26 frames, about 780 ms) the counter resets, the final drawable
                // is set, the image is hidden and imageClickListener gets null and 0.
                if (frameIndex >= 26) {
                    frameIndex = 0;
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.like_00034));
                    likeHandler.removeMessages(1);
                    imageView.setVisibility(View.GONE);
                    if (imageClickListener != null) {
                        imageClickListener.onListSelected(null, 0);
                        return;
                    }
                    return;
                }
                // Like animation frames are consecutive drawable ids starting at this one
                imageView.setImageDrawable(getResources().getDrawable(frameIndex + 2131231232));
                frameIndex++;
                // Each step schedules the next, so the chain stops only at the frame limit or when
                // its messages are removed.
                sendEmptyMessageDelayed(1, 30);
            }
        }

        public LikeAnimationHandler(ImageView imageView) {
            this.likeImageRef = new WeakReference<>(imageView);
        }
    }
}
