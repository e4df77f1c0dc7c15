/*
 * A floating chat view that can be dragged inside its parent and snaps to the left or right screen
 * edge when the finger lifts. It follows touches in onInterceptTouchEvent but always returns
 * false, so children still get the gestures, and it moves itself with direct layout calls. On
 * release the chosen edge and the bottom offset are saved to FloatConfig. onSizeChanged caches the
 * parent size that limits each drag.
 */
package com.cybetra.yami.ui.chatroom.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybetra.yami.common.utils.ScreenUtils;
import com.cybetra.yami.chat.room.config.FloatConfig;

public class ChatMinFloatAdsorbView extends ConstraintLayout {

    // 父布局尺寸及拖动后的位置
    private int parentHeight, parentWidth, left, top, right, bottom;

    /**
     * Touch point at ACTION_DOWN, in this view's coordinates.
     */
    private float downX, downY;

    public ChatMinFloatAdsorbView(@NonNull Context context) {
        super(context);
    }

    /**
     * Set once the movement passes the touch slop, cleared on up or cancel; taps below the slop
     * never move the view.
     */
    boolean dragging = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 手指离屏，此时依据view中心点X坐标判断并移动至边缘，并保存位置
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    // Snaps by the view's centre against half the screen width: on a 1080 px
                    // screen with a 200 px view, left 500 gives a centre of 600, above 540, so it
                    // snaps right to left 880; left 400 gives 500 and snaps left to 0.
                    if ((left + getWidth() / 2) > (ScreenUtils.getScreenWidth(getContext()) / 2)) { //移动到右边
                        right = ScreenUtils.getScreenWidth(getContext());
                        left = ScreenUtils.getScreenWidth(getContext()) - getWidth();

                        // The saved right margin mirrors the snap: 0 on the right side, screen
                        // width minus view width on the left.
                        FloatConfig.INSTANCE.setMarginRight(0);
                    } else { //移动到左边
                        right = getWidth();
                        left = 0;

                        // On the left side the right margin is the whole remaining width, e.g.
                        // 1080 - 200 = 880.
                        FloatConfig.INSTANCE.setMarginRight(ScreenUtils.getScreenWidth(getContext()) - getWidth());
                    }
                    //保存该位置
                    FloatConfig.INSTANCE.setMarginBottom((int) (parentHeight - getY() - getHeight()));
                    // Applies the snapped bounds; the bottom margin saved above is parent height
                    // minus y minus view height, e.g. 1600 - 1200 - 200 = 200.
                    layout(left, top, right, bottom);
                }
                break;
            // No break: the down event falls through to the move branch with a delta of 0, which
            // does not start a drag.
            case MotionEvent.ACTION_DOWN:
                //记录点击位置，然后按拖动处理
                downX = ev.getX();
                downY = ev.getY();
            case MotionEvent.ACTION_MOVE://move：拖动
                // 只有移动超过系统的触摸阈值才开始拖动 防止误触
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                //获取到手指处的横坐标和纵坐标
                float curX = ev.getX();
                float curY = ev.getY();
                //计算出点击和Touch时的偏移量
                float deltaX = curX - downX;
                float deltaY = curY - downY;
                // Either axis beyond the slop starts the drag. downX is never updated, because the
                // view moves by the delta and the finger's position inside it goes back toward
                // downX.
                if (Math.abs(slop) < Math.abs(deltaX) || Math.abs(slop) < Math.abs(deltaY)) {
                    dragging = true;
                }
                if (dragging) {
                    left = (int) (getX() + deltaX);
                    top = (int) (getY() + deltaY);
                    right = (int) (getX() + getWidth() + deltaX);
                    bottom = (int) (getY() + getHeight() + deltaY);

                    // Each axis is limited on its own: a move that would leave the parent keeps
                    // that axis in place while the other axis still moves.
                    if (left < 0 || right > parentWidth) {  //超出父布局时保持原位
                        left = (int) getX();
                        right = (int) getX() + getWidth();
                    }
                    if (top < 0 || bottom > parentHeight) {   //超出父布局时保持原位
                        top = (int) getY();
                        bottom = (int) getY() + getHeight();
                    }
                    layout(left, top, right, bottom);
                }
                break;
        }
        // Never intercepts, so every event also reaches the children.
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }
    }
}
