/*
 * Bottom sheet for editing the user's signature. It prefills the current one from the arguments,
 * caps input at 100 characters, and on submit sends non-empty trimmed text to the presenter. The
 * presenter answers through showNick, which closes the dialog and posts EVENT_MODIFY_SIGN_SUCCESS
 * with the text. Closing by any path hides the soft keyboard.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.ui.user.contract.ModifyNickContract;
import com.cybetra.yami.presenter.CodeCheckPresenter;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;

public class ModifySignDialog extends BaseDialogFragment<CodeCheckPresenter> implements ModifyNickContract.ModifyNickView {
    /**
     * Arguments key for the current signature, written by newInstance and read in initData.
     */
    public static final String EXTRA_SIGN = "extra_sign";
    @BindView(R.id.et_sign)
    EditText mSignEt;

    public static ModifySignDialog newInstance(String sign) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SIGN, sign);
        ModifySignDialog modifyNickNameDialog = new ModifySignDialog();
        modifyNickNameDialog.setArguments(bundle);
        return modifyNickNameDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modify_sign;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void initData() {
        presenter.attachView(this);
        // getArguments() is used without a null check, so the dialog must be created through
        // newInstance. A null or empty sign leaves the field empty and unstyled.
        String sign = getArguments().getString(EXTRA_SIGN);
        if (!TextUtils.isEmpty(sign)) {
            ClickUtils.applyInputStyle("1", mSignEt);
            mSignEt.setText(sign);
            mSignEt.setSelection(sign.length());
        }
        // Applied after the prefill, so only the user's later edits are limited to 100 characters.
        mSignEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @Override
    public void initListener() {

    }

    @OnClick({com.cyveno.littlesweet.R.id.tv_cancel, com.cyveno.littlesweet.R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.cyveno.littlesweet.R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case com.cyveno.littlesweet.R.id.tv_submit:
                // Whitespace-only input trims to empty and is rejected with a toast, and the
                // dialog stays open.
                String sign = mSignEt.getText().toString().trim();
                if (TextUtils.isEmpty(sign)) {
                    ToastUtils.showToast("请输入您的签名");
                    return;
                }
                // There is no dismiss here; the dialog closes only when the presenter calls
                // showNick.
                presenter.submitNick(sign);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog exists, so the custom_dialog theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        hideSoftInput();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Returns quietly if there is no dialog or window yet. Otherwise the window becomes a
        // full-width (-1), wrap-content (-2) bottom sheet with 50% dimming.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.5f);
        window.setWindowAnimations(R.style.ActionSheetStyle);
        window.setLayout(-1, -2);
    }

    @Override
    public void showNick(String sign) {
        // Dismissal is only requested here, so the post in the next line still runs and
        // subscribers receive the submitted sign.
        dismissAllowingStateLoss();
        EventBusUtils.postEventWithObject("EVENT_MODIFY_SIGN_SUCCESS", sign);
    }
}
