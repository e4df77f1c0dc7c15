/*
 * Draws each report reason row from its checked flag, which the activity's item click keeps
 * single-choice: checked rows get color_727375 and the selected icon, unchecked rows color_AEB0B3
 * and the unselected icon.
 */
package com.cybetra.yami.ui.user.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.home.bean.ReportBean;

class ReportReasonAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {
    final ReportActivity activity;
    ReportReasonAdapter(ReportActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportBean bean) {
        ImageView selectView = (ImageView)holder.getView(R.id.select_iv);
        TextView nameView = (TextView)holder.getView(R.id.name_tv);
        // Both states are set on every bind, so a recycled holder never keeps a previous row's
        // look.
        nameView.setTextColor(
                bean.isChecked()
                        ?this.activity.getResources().getColor(R.color.color_727375)
                        :this.activity.getResources().getColor(R.color.color_AEB0B3));
        selectView.setImageResource(bean.isChecked()? R.drawable.icon_xuanzhong_ra_y:R.drawable.icon_xuanzhong_ra_n);
        nameView.setText(bean.getName());
    }
}
