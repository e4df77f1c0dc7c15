/*
 * Lets the user pick a withdrawal amount from a three-column grid and submit it against the bound
 * bank card. loadData fires three presenter requests, and the view callbacks fill in the card
 * line, the amount grid and the balance as the replies arrive. Only showBindBank sets the card, so
 * submitting works only after that reply. showWithdrawResult then reloads the balance, sends the
 * user to phone binding or SMS verification, or shows the server message.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.presenter.WithdrawPresenter;
import com.cybetra.yami.ui.user.adapter.WithdrawConfigAdapter;
import com.cybetra.yami.ui.user.bean.BindBankBean;
import com.cybetra.yami.ui.user.bean.RealNameStatusCode;
import com.cybetra.yami.ui.user.bean.WithDrawStatusCode;
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean;
import com.cybetra.yami.ui.user.contract.WithDrawContract;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.List;

/**
 * Withdraw red diamonds to the bound bank card: balance, card, amount options and apply. The
 * server's real-name and phone gates open the bind-phone or phone-check screens.
 */
public class WithDrawActivity extends BaseActivity<WithdrawPresenter> implements WithDrawContract.View {
    private WithdrawConfigAdapter adapter;
    /**
     * Holds the last card passed to showBindBank. It stays null until that reply arrives, or when
     * there is no card, and submit refuses while it is null.
     */
    private BindBankBean bankInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        adapter = new WithdrawConfigAdapter();
        // The adapter's span count and the grid's column count are both 3.
        adapter.setSpanCount(3);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setSelectedPosition(position);
            // Rebinds every cell, not just the tapped one, so the previously selected cell is
            // redrawn too.
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_withdraw_submit).setOnClickListener(v -> {
            // If getItem gives no item for the selected position, option is null and a tap with a
            // bound card sends nothing.
            WithdrawConfigBean option = adapter.getItem(adapter.getSelectedPosition());
            if (bankInfo == null) {
                ToastUtils.showToast(getString(R.string.withdraw_no_bank));
            } else if (option != null) {
                presenter.withdraw(bankInfo.bankId, option);
            }
        });
    }

    @Override
    public void loadData() {
        presenter.requestBankInfo();
        presenter.requestWithdrawConfig();
        presenter.loadWalletBalance();
    }

    @Override
    public void showWithdrawConfig(List<WithdrawConfigBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showBindBank(BindBankBean bank) {
        bankInfo = bank;
        ((TextView) findViewById(R.id.tv_bank)).setText(bank == null ? getString(R.string.withdraw_no_bank)
                : bank.bankName + (bank.bankNo == null ? "" : " " + bank.bankNo));
    }

    /** Shows the red-diamond balance (the presenter's balance read ends here). */
    @Override
    public void showWithdrawError(String balance) {
        ((TextView) findViewById(R.id.tv_balance)).setText(balance);
    }

    @Override
    public void showWithdrawResult(int code, String message, WithdrawConfigBean selected) {
        if (code == WithDrawStatusCode.SUCCESSED) {
            ToastUtils.showToast(getString(R.string.withdraw_applied));
            // Reloads the balance so the amount shown reflects the applied withdrawal.
            presenter.loadWalletBalance();
        } else if (code == RealNameStatusCode.GOTO_BIND_PHONE) {
            BindPhoneActivity.Companion.start(this);
        } else if (code == RealNameStatusCode.GOTO_SMS_VERIFY) {
            Intent intent = new Intent(this, VerifyPhoneActivity.class);
            // Opens the phone check in its real-name mode.
            intent.putExtra(VerifyPhoneActivity.BIZ_TYPE_KEY, VerifyPhoneActivity.BIZ_TYPE_REAL_NAME);
            startActivity(intent);
        } else {
            // Any code not handled above shows the server's message unchanged.
            ToastUtils.showToast(message);
        }
    }
}
