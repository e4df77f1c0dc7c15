package com.cybetra.yami.ui.msg.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.JoinWelcomeBean;

/**
 * Welcome banner of the chat square: a user who joins slides in from the right and
 * straight out left again (JoinWelcomeShowListener, JoinWelcomeHideListener). A join that arrives while one is
 * shown waits in bean and plays next.
 */
public class MsgJoinWelcomeView extends FrameLayout {
    public ObjectAnimator translateAnimator;
    public boolean isRunning;
    public JoinWelcomeBean bean;

    public MsgJoinWelcomeView(Context context) {
        this(context, null);
    }

    public MsgJoinWelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgJoinWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_msg_join_welcome, this, true);
    }

    /**
     * Shows the entry now if the banner is free or replaying the waiting one; otherwise keeps it
     * as the next entry.
     */
    public void showJoinWelcome(JoinWelcomeBean joinBean) {
        if (isRunning && joinBean != bean) {
            bean = joinBean;
            return;
        }
        if (joinBean == bean) {
            bean = null;
        }
        isRunning = true;
        AppCompatTextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getContext().getString(R.string.msg_join_welcome, joinBean.name));
        RelativeLayout rlNotice = findViewById(R.id.rl_notice);
        rlNotice.setVisibility(View.VISIBLE);
        translateAnimator = ObjectAnimator.ofFloat(rlNotice, "translationX", getWidth(), 0f).setDuration(200);
        translateAnimator.setStartDelay(0);
        translateAnimator.addListener(new JoinWelcomeShowListener(this, joinBean));
        translateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (translateAnimator != null) {
            translateAnimator.removeAllListeners();
            translateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
