/*
 * Bottom-anchored, full-width dialog that explains the family leader's share of gift spending
 * using a ratio passed in. newInstance stores the ratio in the arguments under "ratioValue", and
 * initListener puts it into the sentence. Both the close and the submit view dismiss the dialog.
 */
package com.cybetra.yami.ui.family.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;

import java.util.Objects;

public class FamilyShareDescriptionDialog extends BaseDialogFragment<EmptyPresenter> {
    public static FamilyShareDescriptionDialog newInstance(String ratio) {
        FamilyShareDescriptionDialog dialog = new FamilyShareDescriptionDialog();
        Bundle args = new Bundle();
        args.putString("ratioValue", ratio);
        dialog.setArguments(args);
        return dialog;
    }

    @BindView(com.cybetra.yami.R.id.conent_1)
    TextView tvContent1;
    @BindView(R.id.tv_submit)
    TextView mTvSubContent;

    @Override
    protected int getLayoutId() {
        return com.cybetra.yami.R.layout.dialog_family_share_description_layout;
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    public void initListener() {
        // With no arguments or no bound text view, the layout's own text stays; a missing ratio
        // key is concatenated as "null".
        if (getArguments() == null || tvContent1 == null) return;
        String ratio = getArguments().getString("ratioValue");
        tvContent1.setText("族长可获得家族成员在家族内产生的礼物消费总额的" + ratio + "作为收益奖励。");
    }

    @Override
    public void initData() {

    }

    @OnClick(value = {R.id.iv_close, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                // falls through
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is created, which DialogFragment needs for the
        // style to take effect.
        setStyle(0, com.cybetra.yami.R.style.custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽、靠近屏幕底部。
        final Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setGravity(Gravity.BOTTOM); // 紧贴底部
        window.setWindowAnimations(com.cybetra.yami.R.style.ActionSheetStyle); // 添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
