/*
 * Two switches mirror server settings. loadData and each saved change fetch the current values,
 * and showDefenderVisible sets both switches from them. A user toggle sends the new status for
 * that switch's type.
 */
package com.cybetra.yami.ui.user.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.presenter.CustomerPresenter;
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean;
import com.cybetra.yami.ui.user.contract.PrivacySettingContract;

/**
 * Privacy settings: whether my defenders (type 1) and my angels (type 2) are shown on my profile;
 * status 1 shows, 2 hides.
 */
public class PrivacySettingActivity extends BaseActivity<CustomerPresenter> implements PrivacySettingContract.View {
    private static final int TYPE_DEFEND = 1;
    private static final int TYPE_ANGEL = 2;

    private Switch defendSwitch;
    private Switch angelSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        defendSwitch = findViewById(R.id.sb_defend_visible);
        angelSwitch = findViewById(R.id.sb_angel_visible);
        defendSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        angelSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    @Override
    public void loadData() {
        presenter.loadPrivacySettings();
    }

    private void onSwitchChanged(CompoundButton button, boolean checked) {
        // Any button other than defendSwitch counts as the angel switch; checked sends 1 and
        // unchecked sends 2.
        presenter.updatePrivacy(button == defendSwitch ? TYPE_DEFEND : TYPE_ANGEL, checked ? 1 : 2);
    }

    /** A saved change is read back from the server. */
    @Override
    public void showPrivacyLevel(int type) {
        presenter.loadPrivacySettings();
    }

    @Override
    public void showDefenderVisible(DefenderVisibleBean bean) {
        // Only status 2 unchecks a switch; 1 or any other value leaves it on.
        setChecked(defendSwitch, bean.getDefendVisible() != 2);
        setChecked(angelSwitch, bean.getAngelVisible() != 2);
    }

    private void setChecked(Switch view, boolean checked) {
        // Detaching the listener keeps this server-driven change from calling updatePrivacy.
        // Otherwise it would save again, reload and repeat without end.
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(this::onSwitchChanged);
    }
}
