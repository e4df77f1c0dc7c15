/*
 * Shows a static screen with no presenter or setup work. Its only behaviour is finishing itself
 * when the iv_close view is clicked, which returns to the activity beneath it in the back stack.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import android.view.View;

import butterknife.OnClick;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.common.base.BaseActivity;

public class AccountUncancelableActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // The layout id comes from com.cybetra.yami.R, while iv_close comes from the imported R
        // class.
        return com.cybetra.yami.R.layout.activity_account_uncancelable_layout;
    }

    @Override
    public void initView3() {

    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
