/*
 * Binds each label group row for BaseQuickAdapter: the group name, an add button shown only for
 * fromType 0 or 2, and a TagFlowLayout whose tags are built as plain TextViews. Tag taps and add
 * taps go to the CallBack with the group's position captured at bind time, plus the tag's index
 * for tag taps. Nothing here changes a label's selection, so the callback owner must update the
 * LabelBean and rebind before the look changes. currentPage and sourcePage are only stored and
 * handed back.
 */
package com.cybetra.yami.ui.home.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.widget.flowLayout.FlowLayout;
import com.cybetra.yami.common.widget.flowLayout.TagAdapter;
import com.cybetra.yami.common.widget.flowLayout.TagFlowLayout;
import com.cybetra.yami.ui.home.bean.HobbiesLabelBean;
import com.cybetra.yami.ui.home.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Label groups of the my-labels page: each row shows a group name and its labels as tags; a tap
 * on a tag chooses or un-chooses it, and the "+" of a personality group adds a label of my own.
 */
public class LabelsAdapter extends BaseQuickAdapter<HobbiesLabelBean, BaseViewHolder> {

    public interface CallBack {
        void onLabelClick(int parentPosition, int childPosition, LabelBean label);

        void onAddLabelClick(int parentPosition, HobbiesLabelBean group);
    }

    /** 0 / 2 personality labels (own labels may be added), 1 interest labels, 3 embedded list */
    private final int fromType;
    private CallBack callBack;
    private String currentPage;
    private String sourcePage;

    public LabelsAdapter(int fromType) {
        super(R.layout.item_label_group, new ArrayList<>());
        this.fromType = fromType;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbiesLabelBean item) {
        // Captured once per bind and used by both click handlers, so it goes stale if rows move
        // without a rebind.
        final int parentPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_label_name, item.getLabelName());
        View add = helper.getView(R.id.tv_add_label);
        // fromType 1 and 3 hide the add button. Visibility is set on every bind because row views
        // are reused.
        add.setVisibility(fromType == 0 || fromType == 2 ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> {
            if (callBack != null) callBack.onAddLabelClick(parentPosition, item);
        });
        // A group with no label list shows an empty flow instead of failing.
        List<LabelBean> labels = item.getLabelDetailList() != null ? item.getLabelDetailList() : new ArrayList<>();
        TagFlowLayout flow = helper.getView(R.id.flow_layout_labels);
        // A new TagAdapter on each bind rebuilds every tag from the group's current list.
        flow.setAdapter(new TagAdapter<LabelBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LabelBean label) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(label.getLabelName());
                // 13 dp left and right and 6 dp top and bottom, converted to pixels.
                tv.setPadding(DensityUtils.dp2px(13), DensityUtils.dp2px(6), DensityUtils.dp2px(13), DensityUtils.dp2px(6));
                // Only selected == 1 counts as chosen and is drawn in color_FE635B. A value of 0,
                // or any other value, draws the tag unchosen in color_635f7e.
                tv.setSelected(label.isSelected() == 1);
                tv.setTextColor(parent.getResources().getColor(label.isSelected() == 1 ? R.color.color_FE635B : R.color.color_635f7e));
                tv.setOnClickListener(v -> {
                    if (callBack != null) callBack.onLabelClick(parentPosition, position, label);
                });
                return tv;
            }
        });
    }
}
