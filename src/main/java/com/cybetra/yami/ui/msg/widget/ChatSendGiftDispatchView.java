/*
 * Queues gift animation beans and shows them one at a time through a Handler bound to the looper
 * of the thread that built the view. enqueueGift puts a bean on the queue and posts a dispatch
 * message only while idle is still true, which is only the first call. DispatchHandler then polls
 * the queue: it posts a play message for a bean, or re-polls after 3000 ms when the queue is
 * empty. showGift sends svga and mp4 URLs to the SVGA loader and other URLs to a scaled,
 * translated ImageView animation.
 */
package com.cybetra.yami.ui.msg.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.common.utils.DisplayUtils;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.SvgaLoader;
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

public class ChatSendGiftDispatchView extends RelativeLayout {

    private ImageView giftImageView;
    /**
     * Pending gifts, filled by enqueueGift and drained one per dispatch message by
     * DispatchHandler.
     */
    private LinkedBlockingQueue<GiftAnimationBean> giftQueue;
    /**
     * Starts true and is only ever set to false, so only the first enqueue posts a dispatch; after
     * that the handler's own polling picks up new beans.
     */
    private boolean idle = true;
    /**
     * Screen height in pixels; translationY moves between 0 and minus this value, so the image
     * spans from its bottom position to one screen height above it.
     */
    private int translateDistance;
    /**
     * SvgaCallbackListener posts the literal 0, so this code must stay 0.
     */
    private static final int MSG_DISPATCH_NEXT = 0;
    private static final int MSG_PLAY_GIFT = 1;
    DispatchHandler dispatchHandler;
    /**
     * Created by playSvga, which must run before any svga or mp4 gift reaches loadMedia, since
     * loadMedia calls it without a null check.
     */
    private SvgaLoader svgaLoader;

    public ChatSendGiftDispatchView(Context context) {
        this(context, null);
    }

    final Context context;

    public ChatSendGiftDispatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs from the three-argument constructor, after context is assigned, and adds a 200 dp
     * square image aligned to the bottom centre.
     */
    private void initViews() {
        Context context = getContext();
        giftImageView = new ImageView(context);
        dispatchHandler = new DispatchHandler(this);
        translateDistance = DisplayUtils.getScreenHeight(context);
        giftQueue = new LinkedBlockingQueue<>();
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dp2px(context, 200), DisplayUtils.dp2px(context, 200));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        addView(giftImageView, layoutParams);
    }

    public ChatSendGiftDispatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void enqueueGift(GiftAnimationBean bean) {
        try {
            // The queue has no capacity limit, so put does not wait for space; it throws
            // InterruptedException only if the thread is interrupted.
            giftQueue.put(bean);
            if (idle) {
                if (dispatchHandler != null) {
                    dispatchHandler.sendEmptyMessage(MSG_DISPATCH_NEXT);
                }
            }
            idle = false;
        } catch (InterruptedException e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * Three phases run for 800, 2000 and 700 ms: the image grows from scale 0 to 1 while moving
     * halfway, pulses 1 to 0.7 to 1.2 to 0.7, then shrinks to 0 while finishing the move. With
     * mold 4640 it rises, otherwise it falls; on a 2000 px screen both paths pass translationY
     * -1000 between phases.
     */
    private void playAnimation(int mold, String url) {
        ImageLoader.loadImagePlaceholder(giftImageView, url, R.color.transparent, R.color.transparent);
        giftImageView.setVisibility(View.VISIBLE);

        ObjectAnimator firstYObj, secondYObj;
        if (mold == 4640) {
            firstYObj = ObjectAnimator.ofFloat(giftImageView, "translationY", 0, -translateDistance * (0.5f));
            secondYObj = ObjectAnimator.ofFloat(giftImageView, "translationY", -translateDistance * 0.5f, -translateDistance);
        } else {
            firstYObj = ObjectAnimator.ofFloat(giftImageView, "translationY", -translateDistance, -translateDistance * (0.5f));
            secondYObj = ObjectAnimator.ofFloat(giftImageView, "translationY", -translateDistance * 0.5f, 0);
        }

        ObjectAnimator scaleXObj = ObjectAnimator.ofFloat(giftImageView, "scaleX", 0f, 1f);
        ObjectAnimator scaleYObj = ObjectAnimator.ofFloat(giftImageView, "scaleY", 0f, 1f);

        ObjectAnimator scaleBigOneX = ObjectAnimator.ofFloat(giftImageView, "scaleX", 1f, 0.7f, 1.2f, 0.7f);
        ObjectAnimator scaleBigOneY = ObjectAnimator.ofFloat(giftImageView, "scaleY", 1f, 0.7f, 1.2f, 0.7f);


        ObjectAnimator scaleBigTwoX = ObjectAnimator.ofFloat(giftImageView, "scaleX", 0.7f, 0);
        ObjectAnimator scaleBigTwoY = ObjectAnimator.ofFloat(giftImageView, "scaleY", 0.7f, 0);

        // Speeding up into the midpoint and slowing out of it makes the two halves read as one
        // continuous move.
        firstYObj.setInterpolator(new AccelerateInterpolator(1.0f));
        secondYObj.setInterpolator(new DecelerateInterpolator(1.0f));

        AnimatorSet firstAnimatorSet = new AnimatorSet();
        firstAnimatorSet.play(scaleXObj).with(firstYObj).with(scaleYObj);
        firstAnimatorSet.setDuration(800L);
        // Only this set is started here; the other two sets are handed to the end listeners
        // attached below.
        firstAnimatorSet.start();

        AnimatorSet bigAnimatorSet = new AnimatorSet();
        bigAnimatorSet.play(scaleBigOneX).with(scaleBigOneY);
        bigAnimatorSet.setDuration(2000L);

        AnimatorSet secondAnimatorSet = new AnimatorSet();
        secondAnimatorSet.play(scaleBigTwoX).with(scaleBigTwoY).with(secondYObj);
        secondAnimatorSet.setDuration(700L);

        firstAnimatorSet.addListener(new FirstPhaseEndListener(this, bigAnimatorSet));
        bigAnimatorSet.addListener(new SecondPhaseEndListener(this, secondAnimatorSet));
        secondAnimatorSet.addListener(new ExitAnimationEndListener(this));
    }

    /**
     * Nothing here posts the next dispatch; for these gifts, that is done by
     * SvgaCallbackListener.onStart, which playSvga registers.
     */
    private void loadMedia(String url, View view) {
        if (url == null || view == null) {
            return;
        }
        svgaLoader.setLoops3(1)
                .attachAndLoad(view, url);
    }

    public void playSvga(SVGAImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The loader is bound to the first image view passed in. Later calls keep that loader and
        // only replace its callback, so the callback may clear a different view.
        if (svgaLoader == null) {
            svgaLoader = new SvgaLoader(context, imageView);
        }
        svgaLoader.setCallback2(new SvgaCallbackListener(this, imageView));
    }

    public void releaseHandler() {
        if (dispatchHandler != null) {
            // A null token removes every pending message, including the 3000 ms poll, and idle
            // stays false, so enqueueGift never restarts the loop.
            dispatchHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (giftImageView != null && giftImageView.getAnimation() != null) {
            giftImageView.getAnimation().cancel();
        }
        super.onDetachedFromWindow();
    }

    private void showGift(GiftAnimationBean bean) {
        String url = bean.getUrl();
        // A bean without a URL is skipped by immediately asking for the next one.
        if (url == null) {
            if (dispatchHandler != null) {
                dispatchHandler.sendEmptyMessage(MSG_DISPATCH_NEXT);
            }
            return;
        }
        try {
            // Only these four exact endings count, so a URL ending in "Svga" goes to the image
            // path.
            boolean isSvgaOrVideo = url.endsWith("svga") || url.endsWith("SVGA") || url.endsWith("mp4") || url.endsWith("MP4");
            if (isSvgaOrVideo) {
                loadMedia(url, bean.getLayout());
            } else {
                playAnimation(bean.getType(), url);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, and no further dispatch is posted from here.
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * Holds the view weakly so that queued and delayed messages do not keep it alive. Each message
     * returns early once the view has been collected.
     */
    static class DispatchHandler extends Handler {

        private final WeakReference<ChatSendGiftDispatchView> viewRef;

        public DispatchHandler(ChatSendGiftDispatchView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef.get() == null)
                return;
            ChatSendGiftDispatchView view = viewRef.get();
            switch (msg.what) {
                case MSG_DISPATCH_NEXT:
                    // An empty queue re-posts this message every 3000 ms. A bean is forwarded as
                    // MSG_PLAY_GIFT, so it is shown on a later pass through the looper.
                    GiftAnimationBean giftAnimationBean = view.giftQueue.poll();
                    if (view.dispatchHandler != null) {
                        if (giftAnimationBean != null) {
                            Message message = new Message();
                            message.obj = giftAnimationBean;
                            message.what = MSG_PLAY_GIFT;
                            view.dispatchHandler.sendMessage(message);
                        } else {
                            view.dispatchHandler.sendEmptyMessageDelayed(MSG_DISPATCH_NEXT, 3000L);
                        }
                    }
                    view.idle = false;
                    break;
                case MSG_PLAY_GIFT:
                    GiftAnimationBean bean = (GiftAnimationBean) msg.obj;
                    // A message with a null obj ends here without scheduling another dispatch.
                    if (bean == null)
                        return;
                    view.showGift(bean);
                    break;
            }
        }
    }
}
