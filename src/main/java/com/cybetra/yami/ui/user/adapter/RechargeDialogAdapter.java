/*
 * Single-choice amount grid for the quick recharge sheet. A tap sets the check flag on every item
 * so that only the tapped one is true, redraws all rows and then passes the tapped item to the
 * optional listener. convert turns each item's flag, label and price into the row's views.
 */
package com.cybetra.yami.ui.user.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.bean.RechargeConfigBean;

/**
 * Amount grid of the quick recharge sheet: a tap checks that amount alone and reports it.
 */
public class RechargeDialogAdapter extends BaseQuickAdapter<RechargeConfigBean, BaseViewHolder> {

    public interface OnItemCheckListener {
        void onItemCheck(RechargeConfigBean bean);
    }

    private OnItemCheckListener onItemCheckListener;

    public RechargeDialogAdapter() {
        super(R.layout.item_recharge_config);
        setOnItemClickListener((adapter, view, position) -> {
            // Walks the whole list so that the old selection is cleared in the same pass that sets
            // the new one.
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setCheck(i == position);
            }
            notifyDataSetChanged();
            // With no listener set, the tap still changes the selection.
            if (onItemCheckListener != null) {
                onItemCheckListener.onItemCheck(getItem(position));
            }
        });
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeConfigBean item) {
        helper.setText(R.id.tv_gold_number, String.valueOf(item.getAmount()));
        // The remark is shown only when the label has text.
        helper.setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getLabel()));
        helper.setText(R.id.tv_remark, item.getLabel());
        ((CheckBox) helper.getView(R.id.iv_bg)).setChecked(item.isCheck());
        // Prices above 1 are printed as an int, e.g. 6.0 gives "6", while 0.5 gives "0.5"; exactly
        // 1 takes the second branch.
        helper.setText(R.id.tv_amount, item.getRmbAmount() > 1
                ? String.valueOf((int) item.getRmbAmount()) : String.valueOf(item.getRmbAmount()));
    }
}
