/*
 * Shows a recharge pack as a dialog fragment. start() puts the amount into the arguments,
 * handleArguments reads it back, and initPresenter shows it and passes it to the presenter's
 * queryOrder. Taps on the two pay rows send the customer id and amount to the presenter. The
 * PayView methods below receive the presenter's replies and pass each one to a pay SDK, a
 * background thread or a toast.
 */
package com.cybetra.yami.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.chinaums.pppay.unify.e_2;
import com.chinaums.pppay.unify.f_2;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.presenter.WalletPayPresenter;
import com.cybetra.yami.ui.user.bean.ChargeLuckCount;
import com.cybetra.yami.ui.user.bean.PayWxInfo;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;
import com.cybetra.yami.ui.user.bean.YlYsfInfo;
import com.cybetra.yami.ui.user.contract.PayContract;
import com.cybetra.yami.ui.user.utils.WxPayManager;
import com.garrolia.pick.core.util.JsonUtils;
import com.quatatec.lib_component_common.util.ToastUtils;

import butterknife.BindView;

/**
 * First-recharge offer: the pack's amount and its lottery count, paid with WeChat or Alipay; a
 * paid pack opens RechargeSuccessActivity (PayResultHandler, DialogPlayPayCallback).
 */
public class DialogPlayActivity extends BaseDialogFragment<WalletPayPresenter> implements PayContract.PayView {
    private static final String KEY_AMOUNT = "amount";

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_luck_count)
    TextView tvLuckCount;

    public String amount;
    public int luckCount;
    public Activity activity;
    /**
     * Bound to the main looper, so anything posted to it from any thread runs on the UI thread.
     */
    public Handler mHandler = new PayResultHandler(this, Looper.getMainLooper());

    /**
     * The amount travels in the arguments, so it is restored when the fragment is recreated.
     */
    public static void start(FragmentManager manager, String amount) {
        DialogPlayActivity dialog = new DialogPlayActivity();
        Bundle args = new Bundle();
        args.putString(KEY_AMOUNT, amount);
        dialog.setArguments(args);
        dialog.show(manager, "DialogPlayActivity");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_recharge;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // A missing amount becomes an empty string, which is then shown and sent to the presenter
        // unchanged.
        amount = arguments.getString(KEY_AMOUNT, "");
    }

    @Override
    protected void initPresenter() {
        presenter.attachView(this);
        tvAmount.setText(amount);
        presenter.queryOrder(amount);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Any other view id is ignored; dismissAllowingStateLoss closes the dialog even after the
        // host saved its state, where dismiss would throw.
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_wx) {
            presenter.payWx(UserSession.getCustomerId(), amount, "2");
        } else if (id == R.id.ll_zfb) {
            presenter.payYsf(UserSession.getCustomerId(), amount, "4");
        }
    }

    @Override
    public void showLuckCount(ChargeLuckCount info) {
        // A null reply leaves both luckCount and the shown text as they were.
        if (info != null) {
            luckCount = info.getLuckCount();
            tvLuckCount.setText(String.valueOf(luckCount));
        }
    }

    @Override
    public void showWxPay(PayWxInfo info) {
        WxPayManager.getInstance(mContext).pay(info);
    }

    @Override
    public void showYsfPay(YlYsfInfo info) {
    }

    /** China UMS pay of the order; DialogPlayPayCallback gets the result. */
    @Override
    public void showAlipayPay(YlAlipayInfo info) {
        // The order's appPayRequest is serialized to JSON and set on the request; the callback is
        // registered on the plugin before the request is handed over.
        e_2 plugin = e_2.a(mContext);
        f_2 request = new f_2();
        request.m = "02";
        request.l = JsonUtils.toJson(info.appPayRequest);
        plugin.a(new DialogPlayPayCallback(this));
        plugin.a(request);
    }

    /** Alipay order text from the pay call: paid through Alipay's PayTask off the main thread. */
    @Override
    public void showPayError(String orderInfo) {
        // Each call starts a new thread, so this method returns at once and the pay task does not
        // block the UI.
        new Thread(new AlipayPayTask(this, orderInfo)).start();
    }

    public void showPayMessage(String payType, String result) {
        // Pay type and result are joined with no separator into one toast.
        ToastUtils.showToast(payType + result);
    }

    public void showToast3(String msg) {
        ToastUtils.showToast(msg);
    }
}
