/*
 * A bottom sheet dialog that edits either a family's name or its sign, chosen by the modify type
 * passed in its arguments. newInstance packs the family id, prefilled text and type into
 * arguments; initData reads them, attaches this dialog as the presenter's view, and sets length
 * limits, hint and prompt texts for that type. Submitting trims the text, checks its length and
 * calls the presenter, which answers through the FamilyView callbacks below. On success the dialog
 * shows a toast, posts an event carrying the new value and dismisses; on error it only shows the
 * message.
 */
package com.cybetra.yami.ui.family.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.family.contract.FamilyContract;
import com.cybetra.yami.family.presenter.FamilyPresenterImpl;

import java.util.Objects;

public class ModifyFamilyInfoDialog extends BaseDialogFragment<FamilyPresenterImpl> implements FamilyContract.FamilyView {
    public static final String EXTRA_DEFAULT_VALUE = "extra_default_value";
    public static final String EXTRA_FAMILY_ID = "extra_family_id";

    public static final String EXTRA_MODIFY_TYPE = "extra_modify_type";
    //修改家族名称
    public static final int MODIFY_TYPE_NAME = 1;
    //修改家族宣言
    public static final int MODIFY_TYPE_SIGN = 2;

    private String familyId;

    /**
     * Values go into the arguments bundle rather than fields so the fragment still has them if it
     * is recreated; str becomes the prefilled text.
     */
    public static ModifyFamilyInfoDialog newInstance(int modifyType, String familyId, String str) {
        ModifyFamilyInfoDialog modifyFamilyInfoDialog = new ModifyFamilyInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FAMILY_ID, familyId);
        bundle.putString(EXTRA_DEFAULT_VALUE, str);
        bundle.putInt(EXTRA_MODIFY_TYPE, modifyType);
        modifyFamilyInfoDialog.setArguments(bundle);
        return modifyFamilyInfoDialog;
    }

    @BindView(R.id.et_nick_name)
    EditText mNickNameEt;
    @BindView(R.id.tv_conent)
    TextView mTvContent;
    @BindView(R.id.tv_sub_content)
    TextView mTvSubContent;
    /**
     * Stays 0 when there are no arguments; then neither branch in initData nor the submit case
     * matches, so submit does nothing.
     */
    private int modifyType;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modify_family_info;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void initData() {
        // Attaching first lets the modify callbacks reach this dialog once a submit has been sent.
        presenter.attachView(this);
        String value = null;
        if(getArguments() != null){
             familyId = getArguments().getString(EXTRA_FAMILY_ID);
             value = getArguments().getString(EXTRA_DEFAULT_VALUE);
             modifyType = getArguments().getInt(EXTRA_MODIFY_TYPE);
        }
        // configureEditText is called only when there is a prefilled value; a null or empty
        // default skips it.
        if(!TextUtils.isEmpty(value)){
            ClickUtils.configureEditText("1",mNickNameEt);
        }
        mNickNameEt.setText(value);
        // Puts the cursor after the prefilled text; with no value the text is empty and the
        // selection is 0.
        mNickNameEt.setSelection(mNickNameEt.getText().length());
        if(modifyType == MODIFY_TYPE_NAME){
            // The 10-character LengthFilter caps typing, and the submit check repeats the limit on
            // the trimmed text; for example "  abc  " is sent as "abc".
            mNickNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), ClickUtils.createInputFilter()});
            mTvContent.setText("为家族起一个吸引人的名称");
            mTvSubContent.setText("吸引人的名称可以让更多人加入你的家族");
            mNickNameEt.setHint("请输入新名称");
            // Only the name is forced to one line; the sign branch leaves the field multi-line
            // with a 100-character cap.
            mNickNameEt.setSingleLine();
        } else if (modifyType == MODIFY_TYPE_SIGN) {
            mNickNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100), ClickUtils.createInputFilter()});
            mTvContent.setText("告诉大家家族的规则或玩法");
            mTvSubContent.setText("引导大家更好地融入家族");
            mNickNameEt.setHint("请输入新宣言");

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent fullscreen theme gives the dialog a bare window, which onStart then
        // sizes and places.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard after every dismissal, whether from cancel, success or outside touch.
        hideSoftInput();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is non-null by onStart for a shown dialog; requireNonNull throws at once
        // otherwise.
        Window window = Objects.requireNonNull(this.getDialog()).getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.3f);
        window.setWindowAnimations(R.style.ActionSheetStyle);
        // Full width and content height, docked at the bottom with a 30% dim behind it and the
        // action-sheet animation.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFamilyNameError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void modifyFamilyNameSuccess(String name) {
        ToastUtils.showToast("修改成功");
        // Subscribers to this event key receive the new name; dismissAllowingStateLoss avoids an
        // exception if the host state was already saved.
        EventBusUtils.postEventWithObject("EVENT_MODIFY_FAMILY_NAME_SUCCESS",name);
        dismissAllowingStateLoss();
    }

    @Override
    public void onFamilySignError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void modifyFamilySignSuccess(String sign) {
        ToastUtils.showToast("修改成功");
        // Same pattern as the name path, under the sign event key.
        EventBusUtils.postEventWithObject("EVENT_MODIFY_FAMILY_SIGN_SUCCESS",sign);
        dismissAllowingStateLoss();
    }

    @OnClick({com.cyveno.littlesweet.R.id.tv_cancel,com.cyveno.littlesweet.R.id.tv_submit,com.cyveno.littlesweet.R.id.iv_clear_edit})
    public void onClick(View view){
        switch (view.getId()){
            case com.cyveno.littlesweet.R.id.iv_clear_edit:
                if(mNickNameEt != null) {
                    mNickNameEt.setText("");
                }
                break;
            case com.cyveno.littlesweet.R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case com.cyveno.littlesweet.R.id.tv_submit:
                // Trimmed before checking, so input made only of spaces has length 0 and gets the
                // error toast.
                String name = mNickNameEt.getText().toString().trim();
                if(modifyType == MODIFY_TYPE_NAME){
                    // Length counts UTF-16 chars: 1 to 10 passes, for example "abc" (3); an empty
                    // string or 11 chars shows the rule toast.
                    if(name.length() > 0 && name.length() <= 10){
                        presenter.modifyFamilyName(familyId,name);
                    } else {
                        ToastUtils.showToast("名称不符合规则，请输入1-10位名称");
                    }
                } else if(modifyType == MODIFY_TYPE_SIGN){
                    // The sign accepts 1 to 100 chars after trimming.
                    if(name.length() > 0 && name.length() <= 100){
                        presenter.modifyFamilySign(familyId,name);
                    } else {
                        ToastUtils.showToast("宣言不符合规则，请输入1-100位宣言");
                    }
                }
                break;
        }
    }
}
