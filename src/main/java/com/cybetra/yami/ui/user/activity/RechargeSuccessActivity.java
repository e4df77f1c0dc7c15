/*
 * Shows the recharge success screen from intent extras: the money string fills two text views and
 * a gift line, and the fromFirstCharge flag picks which of two layouts is visible. It posts an
 * update event after setup and a success event on destruction.
 */
package com.cybetra.yami.ui.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.common.utils.UserSession;

/**
 * 充值成功界面
 */
public class RechargeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    @BindView(R.id.tv_yf_two)
    TextView mTvYfTwo;


    @BindView(R.id.tv_luckyDraw)
    TextView tv_luckyDraw;

    @BindView(R.id.ll_layout_one)
    LinearLayout mLlLayoutOne;
    @BindView(R.id.ll_layout_two)
    LinearLayout mLlLayoutTwo;

    @BindView(R.id.tv_dalibao)
    TextView mTvDalibao;

    private LifecycleSubscriber requestHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initView3() {
        requestHelper = new LifecycleSubscriber();
    }

    @Override
    public void initPresenter() {
        // Without a current user the amount views are left unset.
        if (UserSession.getCurrentUser() != null) {
            String money = getIntent().getStringExtra("money");
            tv_yf.setText(money);
            mTvYfTwo.setText(money);
            if (!TextUtils.isEmpty(money)) {
                // Only strings longer than two characters get a gift line, which drops the last
                // two: "600" shows 6; "00" leaves it unchanged.
                if (money.length() > 2) {
                    mTvDalibao.setText(" + " + money.substring(0, money.length() - 2) + "元新人大礼包");
                }
            }
        }
        tv_luckyDraw.setOnClickListener(v -> {
        });
        // A missing flag reads as false and shows layout one.
        if (getIntent().getBooleanExtra("fromFirstCharge", false)) {
            mLlLayoutOne.setVisibility(View.GONE);
            mLlLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            mLlLayoutOne.setVisibility(View.VISIBLE);
            mLlLayoutTwo.setVisibility(View.GONE);
        }

        EventBusUtils.postEventWithObject("update_gift_money", "");
    }

    @Override
    protected void onDestroy() {
        // Posted each time the screen is destroyed, whatever path closed it.
        EventBusUtils.postEventWithObject("EVENT_RECHARGE_SUCCESS", true);
        super.onDestroy();
    }
}
