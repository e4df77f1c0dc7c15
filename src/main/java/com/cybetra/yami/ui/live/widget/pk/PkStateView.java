/*
 * Keeps one PK's id and state and shows its two values as numbers beside a 0–100 bar holding our
 * share of the total. Invest and result messages act only when their pkId matches the stored one.
 * A value message is also accepted when no id is stored, and then sets that id. Each state change
 * toggles visibility (hidden for 0) and is reported to the contract, which also gets the result
 * for its animation.
 */
package com.cybetra.yami.ui.live.widget.pk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybetra.yami.ui.live.im.messagebean.MessagePkInvestResultBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkResultBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkValueBean;
import com.cybetra.yami.ui.live.model.PkStateBean;

/**
 * The PK bar of a live room: both sides' values as a split bar, shown while a PK runs.
 */
public class PkStateView extends LinearLayout {
    private final TextView ourValueView;
    private final ProgressBar progressBar;
    private final TextView otherValueView;
    private PkStateContract contract;
    private String pkId;
    private String roomId;
    private int state;

    public PkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ourValueView = new TextView(context);
        addView(ourValueView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Zero width with weight 1 gives the bar all the width the two labels leave.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        otherValueView = new TextView(context);
        addView(otherValueView);
        setVisibility(View.GONE);
    }

    public void setContract(PkStateContract contract) {
        this.contract = contract;
    }

    public void reset() {
        pkId = null;
        setState(0);
        showValues(0, 0);
    }

    private void setState(int state) {
        // Every call notifies the contract, even when the state does not change.
        this.state = state;
        setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        if (contract != null) {
            contract.onStateChanged(state);
        }
    }

    private void showValues(long ourValue, long otherValue) {
        ourValueView.setText(String.valueOf(ourValue));
        otherValueView.setText(String.valueOf(otherValue));
        long total = ourValue + otherValue;
        // Our share in percent: 30 against 70 gives 30; when both are 0 the bar sits at 50 instead
        // of dividing by zero.
        progressBar.setProgress(total == 0 ? 50 : (int) (ourValue * 100 / total));
    }

    /**
     * roomType 0 = live room.
     */
    public void setPkState(PkStateBean bean, String roomId, int roomType) {
        // roomId is stored even when bean is null and the bar is reset.
        this.roomId = roomId;
        if (bean == null) {
            reset();
            return;
        }
        pkId = bean.pkId;
        showValues(bean.ourValue, bean.otherValue);
        setState(bean.pkState);
    }

    public void setInvestResult(MessagePkInvestResultBean bean, int roomType, String roomId) {
        if (bean != null && TextUtils.equals(bean.pkId, pkId)) {
            // Only our side's label changes; the bar and the other side keep their last values.
            ourValueView.setText(String.valueOf(bean.value));
        }
    }

    public void setPkValue(MessagePkValueBean bean) {
        if (bean != null && (pkId == null || TextUtils.equals(bean.pkId, pkId))) {
            pkId = bean.pkId;
            // A value arriving while idle starts the PK display with state 1.
            if (state == 0) {
                setState(1);
            }
            showValues(bean.ourValue, bean.otherValue);
        }
    }

    public void setPkResult(MessagePkResultBean bean) {
        if (bean != null && TextUtils.equals(bean.pkId, pkId)) {
            setState(2);
            if (contract != null) {
                contract.showPkResultAnime(bean.result);
            }
        }
    }
}
