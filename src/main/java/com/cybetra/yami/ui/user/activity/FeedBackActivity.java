/*
 * Feedback screen that collects a free-text message and an optional phone number and submits both
 * through the presenter. The presenter reports back through showResetSuccess, which shows a toast
 * and closes the screen. initView3 sets the input limits and text watchers. The submit click
 * checks the phone number only when one was typed.
 */
package com.cybetra.yami.ui.user.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.ui.user.contract.ResetPasswordContract;
import com.cybetra.yami.presenter.FeedbackPresenter;
import com.cybetra.yami.ui.user.widget.ClearEditText;

//意见反馈
public class FeedBackActivity extends BaseActivity<FeedbackPresenter> implements ResetPasswordContract.ResetPasswordView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.login_phone_et)
    ClearEditText loginPhoneEt;
    @BindView(R.id.save_tv)
    TextView saveTv;

    private TextWatcher createPhoneWatcher() {
        return new FeedBackLoginPhoneWatcher(this);
    }

    private TextWatcher createContentWatcher() {
        return new FeedBackContentWatcher(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showResetSuccess() {
        showToast("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void initView3() {
        // The view is attached here rather than in initPresenter, which is empty, so that the
        // presenter can call showResetSuccess once a submission succeeds.
        presenter.attachView(this);
        // Caps the phone field at 13 characters, and the content field below at 200. Spaces typed
        // into the phone are removed again by the submit handler before the number is checked.
        loginPhoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        TextWatcher textWatcher = createContentWatcher();
        loginPhoneEt.addTextChangedListener(createPhoneWatcher());
        etContent.addTextChangedListener(textWatcher);
    }

    /**
     * The phone field is bound to this method too, but the switch has no case for its id, so
     * tapping it falls through and does nothing.
     */
    @OnClick({R.id.img_back, R.id.save_tv,R.id.login_phone_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.save_tv:
                // Trims first and then removes inner spaces, so " 138 0000 0000 " becomes
                // "13800000000" before it is validated.
                String s = loginPhoneEt.getText().toString().trim().replace(" ","");
                // A blank phone is accepted and submitted as an empty string. A non-blank one must
                // pass ClickUtils.isPhoneNumber, otherwise a toast is shown and nothing is
                // submitted.
                if(!TextUtils.isEmpty(s) ){
                   boolean b =  ClickUtils.isPhoneNumber(s);
                   if(!b){
                       ToastUtils.show("请输入正确的手机号");
                       return;
                   }
                    presenter.submitReset(etContent.getText().toString().trim(), s);
                }else{
                    presenter.submitReset(etContent.getText().toString().trim(), s);
                }
                break;
        }
    }
}
