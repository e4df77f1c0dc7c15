/*
 * Bottom sheet for editing the user's nick name. It prefills the current name from the arguments,
 * limits input, and on submit validates the trimmed text and passes it to the presenter. When the
 * presenter calls showPhoneError, the name is stored in UserSession and posted as
 * EVENT_MODIFY_NICK_NAME_SUCCESS, and the dialog closes. Every dismissal hides the soft keyboard
 * that FocusInputRunnable opened.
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
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.contract.ModifyNickNameContract;
import com.cybetra.yami.presenter.SmsCodePresenter;
import com.cybetra.yami.ui.user.bean.User;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.Objects;

public class ModifyNickNameDialog extends BaseDialogFragment<SmsCodePresenter> implements ModifyNickNameContract.BindPhoneView {
    /**
     * Arguments key for the prefilled nick name, written by newInstance and read in initData.
     */
    public static final String EXTRA_NICK_NAME = "extra_nick_name";

    @BindView(R.id.et_nick_name)
    EditText mNickNameEt;

    /**
     * Passing the name through arguments lets it survive the system recreating the fragment.
     */
    public static ModifyNickNameDialog newInstance(String nickName) {
        ModifyNickNameDialog modifyNickNameDialog = new ModifyNickNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NICK_NAME, nickName);
        modifyNickNameDialog.setArguments(bundle);
        return modifyNickNameDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modify_nick_name;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void initData() {
        // Attaches this view so the presenter can call back into showPhoneError and showCodeSent.
        presenter.attachView(this);
        String nickName = null;
        // Missing arguments leave nickName null, and setText(null) then shows an empty field.
        if (getArguments() != null) {
            nickName = getArguments().getString(EXTRA_NICK_NAME);
        }
        if (!TextUtils.isEmpty(nickName)) {
            ClickUtils.applyInputStyle("1", mNickNameEt);
        }
        mNickNameEt.setText(nickName);
        // Puts the cursor after the prefilled text; for a five-character name it lands after the
        // fifth character.
        mNickNameEt.setSelection(mNickNameEt.getText().length());
        // The filters are installed after setText, so the prefilled name is not run through them.
        // Only later edits are capped at 10 characters and passed through the nick name filter.
        mNickNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), ClickUtils.getNickNameFilter()});
        // The 500 ms delay lets the dialog window appear before focus and the keyboard are
        // requested.
        mNickNameEt.postDelayed(new FocusInputRunnable(this), 500);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showPhoneError(String nickName) {
        // The name is saved into the session before the event is posted, so a handler that reads
        // UserSession gets the new name.
        User user = UserSession.getCurrentUser();
        user.nickName = nickName;
        UserSession.saveUser(user);
        EventBusUtils.postEventWithObject("EVENT_MODIFY_NICK_NAME_SUCCESS", nickName);
        dismissAllowingStateLoss();
    }

    @OnClick({com.cyveno.littlesweet.R.id.tv_cancel, com.cyveno.littlesweet.R.id.tv_submit, com.cyveno.littlesweet.R.id.iv_clear_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.cyveno.littlesweet.R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case com.cyveno.littlesweet.R.id.tv_submit:
                // Trimmed first, so "  abc " is checked and sent as "abc".
                String nickName = mNickNameEt.getText().toString().trim();
                if (ClickUtils.isValidNickName(nickName)) {
                    presenter.sendCode(nickName);
                } else {
                    ToastUtils.showToast("昵称不符合规则，请输入1-10位昵称");
                }
                // falls through: the input is cleared after submitting
            case com.cyveno.littlesweet.R.id.iv_clear_edit:
                // Guards against a click delivered after unbind has nulled the field.
                if (mNickNameEt != null) {
                    mNickNameEt.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created, so the custom_dialog theme applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull fails at once if there is no dialog. The window becomes a full-width
        // (-1), wrap-content (-2) bottom sheet with 30% dimming behind it.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.3f);
        window.setWindowAnimations(R.style.ActionSheetStyle);
        window.setLayout(-1, -2);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal path: cancel, back, and a successful save.
        hideSoftInput();
    }

    @Override
    public void showCodeSent(String msg) {
        // The presenter's message is shown as a toast, and the dialog stays open.
        ToastUtils.showToast(msg);
    }
}
