/*
 * Video player view that uses its own layout. After the base click handling, it passes clicks on
 * to an optional external listener. It tells a StateChangeListener when playback is prepared, and
 * it turns off double-tap and swipe gestures.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.o;

public class EmptyControlVideoView extends StandardGSYVideoPlayer {

    public interface StateChangeListener{
        void onPrepared();
    }
    private static final String TAG = "EmptyControlVideo";

    private StateChangeListener mStateChangeListener;

    /**
     * Set directly by other code in the package. When null, clicks get only the base handling.
     */
    View.OnClickListener onClickListener;

    public EmptyControlVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideoView(Context context) {
        super(context);

    }

    public EmptyControlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(onClickListener!=null){
            onClickListener.onClick(v);
        }

    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (!o.l().i()) {
            o.l().a(true);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (!o.l().i()) {
            o.l().a(true);
        }
        // The listener runs after the base class has finished its own prepare handling.
        if (mStateChangeListener!=null){
            mStateChangeListener.onPrepared();
        }
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.mStateChangeListener = listener;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不需要滑动调节进度、音量和亮度
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
