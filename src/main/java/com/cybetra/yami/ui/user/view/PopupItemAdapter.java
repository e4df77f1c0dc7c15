/*
 * Renders each popup option as its name in tv_name. The row whose adapter position equals the
 * owning SelectPopupView's selectedPosition gets the highlight colour, and every other row gets
 * the normal text colour.
 */
package com.cybetra.yami.ui.user.view;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyveno.littlesweet.R;

class PopupItemAdapter extends BaseQuickAdapter<SelectPopupView.PopupItem, BaseViewHolder> {
    final SelectPopupView popupView;

    PopupItemAdapter(SelectPopupView selectPopupView, int i) {
        super(i);
        this.popupView = selectPopupView;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectPopupView.PopupItem popupItem) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
        textView.setText(popupItem.getName());
        // The comparison is made only at bind time, so a change to selectedPosition appears only
        // after the affected rows are rebound.
        if (baseViewHolder.getAdapterPosition() == this.popupView.selectedPosition) {
            textView.setTextColor(textView.getResources().getColor(com.cybetra.yami.R.color.color_867BFF));
        } else {
            textView.setTextColor(textView.getResources().getColor(com.cybetra.yami.R.color.color_262626));
        }
    }
}
