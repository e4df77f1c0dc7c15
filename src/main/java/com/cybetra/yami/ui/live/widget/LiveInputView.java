/*
 * Lays out the chat input and the bottom buttons in code. Button taps are not handled here: each
 * is posted through EventBusHelper under a fixed key with a fixed code. Typed text goes only to
 * the send listener. The remaining setters mostly store room context for the owner, and release
 * drops the listener and view references.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.CurrentMedalInfo;
import com.quatatec.plus.statistic.message.ChatInputContract;
import com.quatatec.plus.statistic.util.EventBusHelper;

/**
 * The live room's bottom bar: chat input with send, and the action buttons gift (0), share (2),
 * private messages (3), first recharge (4, when offered) and more (live_more_event), posted as
 * ON_AUDIENCE_BOTTOM_ACTION.
 */
public class LiveInputView extends LinearLayout implements ChatInputContract.InputView {
    private final EditText inputView;
    private final TextView sendView;
    private final TextView firstRechargeView;
    private final View moreRedPoint;
    private ChatInputContract.OnSendListener onSendListener;
    private FragmentManager fragmentManager;
    private View decorView;
    private String sourcePage;
    private String roomId;
    private CurrentLiveInfoBean currentLiveInfoBean;
    private CurrentMedalInfo medalInfo;
    /**
     * Stored by setFlowerSwitch and kept for the owner.
     */
    private int flowerSwitch;

    public LiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        inputView.setHint("说点什么...");
        // A width of 0 with weight 1 makes the input take all width the buttons leave free.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The send button is kept so setChatEnabled can disable it along with the input.
        sendView = button("发送", v -> send());
        button("礼物", v -> EventBusHelper.post("ON_AUDIENCE_BOTTOM_ACTION", 0));
        button("分享", v -> EventBusHelper.post("ON_AUDIENCE_BOTTOM_ACTION", 2));
        button("私信", v -> EventBusHelper.post("ON_AUDIENCE_BOTTOM_ACTION", 3));
        // The first-recharge button starts hidden and is shown only through
        // setFirstRechargeChange.
        firstRechargeView = button("首充", v -> EventBusHelper.post("ON_AUDIENCE_BOTTOM_ACTION", 4));
        firstRechargeView.setVisibility(View.GONE);
        // The "more" button itself carries the reward mark through its selected state.
        moreRedPoint = button("更多", v -> EventBusHelper.post("live_more_event", 9));
    }

    /**
     * Each button is appended in call order, so the order of the calls in the constructor is the
     * on-screen order.
     */
    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(12, 0, 12, 0);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }

    private void send() {
        // Text is trimmed, so input of only spaces sends nothing. The field is cleared only after
        // a listener took the text; with no listener the text stays.
        String text = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && onSendListener != null) {
            onSendListener.onSend(text);
            inputView.setText("");
        }
    }

    @Override
    public void setOnSendListener(ChatInputContract.OnSendListener listener) {
        this.onSendListener = listener;
    }

    /**
     * While the room's chat is closed (status 0) nothing can be typed.
     */
    @Override
    public void setChatEnabled(boolean enabled) {
        // Both the input and the send button are switched, so pressing send while chat is closed
        // does nothing either.
        inputView.setEnabled(enabled);
        sendView.setEnabled(enabled);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setDecorView(View decorView) {
        this.decorView = decorView;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCurrentLiveInfoBean(CurrentLiveInfoBean currentLiveInfoBean) {
        this.currentLiveInfoBean = currentLiveInfoBean;
    }

    public void setMedalInfo(CurrentMedalInfo medalInfo) {
        this.medalInfo = medalInfo;
    }

    public void setFlowerSwitch(int flowerSwitch) {
        this.flowerSwitch = flowerSwitch;
    }

    public void setFirstRechargeChange(boolean show) {
        firstRechargeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Status 1 = a task has a reward waiting: the "more" button is marked.
     */
    public void setMoreMsgViewVisibity(int status) {
        // Any status other than 1 clears the mark.
        moreRedPoint.setSelected(status == 1);
    }

    public void release() {
        // After release, send taps are ignored until a new listener is set.
        onSendListener = null;
        fragmentManager = null;
        decorView = null;
    }
}
