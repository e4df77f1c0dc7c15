/*
 * Binds each DrawRedPackageItemBean to an item_family row: family avatar, name, sign, a
 * remaining/total count and a "抢红包" button. A null count shows as 0, so remainNum null with
 * totalNum 10 reads "0/10". The button reports its row to the ItemActionListener set through
 * setItemActionListener.
 */
package com.cybetra.yami.ui.family.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;

import java.util.ArrayList;

/**
 * Red packet rows (family head, name, sign, packets left) with a "draw" button.
 */
public class DrawRedPackageHomeAdapter extends BaseQuickAdapter<DrawRedPackageItemBean, BaseViewHolder> {

    public interface ItemActionListener {
        void onDrawClick(int position, DrawRedPackageItemBean item);
    }

    private ItemActionListener itemActionListener;

    public DrawRedPackageHomeAdapter() {
        super(R.layout.item_family, new ArrayList<>());
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRedPackageItemBean item) {
        // A null holder or bean leaves the row as it was last bound.
        if (helper == null || item == null) {
            return;
        }
        DynamicImageView head = helper.getView(R.id.div_family_head);
        if (head != null) {
            head.loadImage(item.familyHeadUrl, R.drawable.shape_avatar_default);
        }
        ((TextView) helper.getView(R.id.tv_family_name)).setText(item.familyName);
        ((TextView) helper.getView(R.id.tv_family_sign)).setText(item.familySign);
        ((TextView) helper.getView(R.id.tv_family_num)).setText((item.remainNum == null ? 0 : item.remainNum) + "/" + (item.totalNum == null ? 0 : item.totalNum));
        TextView draw = helper.getView(R.id.tv_family_add);
        // The row layout's button is forced visible and relabelled on every bind, so recycled rows
        // always show it.
        draw.setVisibility(View.VISIBLE);
        draw.setText("抢红包");
        // The listener field and helper.getAdapterPosition() are both read at tap time. A listener
        // set after binding still works, and the position is the row's current one, or -1 if the
        // row is being removed.
        draw.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onDrawClick(helper.getAdapterPosition(), item);
            }
        });
    }
}
