package com.cybetra.yami.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cybetra.yami.R;

/**
 * Guide bubble inviting to a video call. Its close button removes it and then fires the callback
 * (GuideVideoCloseListener); a tap on the bubble itself is the host's click listener.
 */
public class MsgGuideVideoCallView extends FrameLayout {
    private VoidCallback callBack;

    public MsgGuideVideoCallView(Context context) {
        this(context, null);
    }

    public MsgGuideVideoCallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgGuideVideoCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_msg_guide_video_call, this, true);
        findViewById(R.id.iv_guide_close).setOnClickListener(new GuideVideoCloseListener(this));
    }

    public VoidCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(VoidCallback callBack) {
        this.callBack = callBack;
    }
}
