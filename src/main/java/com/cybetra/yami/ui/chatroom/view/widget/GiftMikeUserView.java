/*
 * A row of selectable seat avatars with an all-seats toggle. setData inflates one item per seat,
 * with every item starting selected. The selection lives only in each item's enabled flags, with
 * no separate list. Clicking an item toggles its flags, and clicking the toggle sets every item to
 * the toggle's new state. After each change the listener gets either the full list with true or
 * the selected subset with false. Child i is matched to mikeData[i] by position, so the two must
 * stay in step.
 */
package com.cybetra.yami.ui.chatroom.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.ScreenUtils;
import com.cybetra.yami.ui.chatroom.bean.ChatRoomMicItemBean;

import java.util.ArrayList;
import java.util.List;

public class GiftMikeUserView extends LinearLayout {
    // 全麦标志
    @BindView(R.id.aiv_allmike)
    AppCompatImageView aiv_allmike;
    // 麦位列表容器
    @BindView(R.id.line_contans)
    LinearLayout mLineContans;
    /**
     * Copy of the last setData list, in child order; sent whole when everything is selected.
     */
    List<ChatRoomMicItemBean> mikeData = new ArrayList<>();
    /**
     * Buffer that getTempMikeData clears and refills; the listener gets this same list object, so
     * its contents change on the next report.
     */
    List<ChatRoomMicItemBean> tempMikeData = new ArrayList<>();
    @BindView(R.id.rel_allmike)
    RelativeLayout mRlAll;
    private final Context context;
    View rootView;

    /**
     * Read at call time; set it before setData to receive the first report.
     */
    ChildSelectListener selectListener;

    public interface ChildSelectListener {
        void onSelectionChanged(List<ChatRoomMicItemBean> list, boolean isAllSelected);
    }

    public void setmOnChildSelectListener(ChildSelectListener selectLis) {
        this.selectListener = selectLis;
    }

    public GiftMikeUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with this view as the parent, so the layout's views become its children;
        // ButterKnife then fills the three bound fields through the generated binding.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_giftmikeuser, this);
        ButterKnife.bind(this, rootView);

    }

    /**
     * True when every item's tv_bg is enabled; with no items it is also true, so an empty row
     * counts as all selected.
     */
    public boolean getIsAllMike() {
        boolean isAllMike = true;
        for (int i = 0; i < mLineContans.getChildCount(); i++) {
            View view = mLineContans.getChildAt(i);
            TextView iv_bg = view.findViewById(R.id.tv_bg);
            if (!iv_bg.isEnabled()) {
                isAllMike = false;
            }
        }
        return isAllMike;
    }

    /**
     * An item counts as selected if tv_bg or tv_tag1 is enabled; the handlers keep all three views
     * in step. Every child index must exist in mikeData, which holds while children come only from
     * setData.
     */
    public List<ChatRoomMicItemBean> getTempMikeData() {
        tempMikeData.clear();
        for (int i = 0; i < mLineContans.getChildCount(); i++) {
            View view = mLineContans.getChildAt(i);
            TextView iv_bg = view.findViewById(R.id.tv_bg);
            TextView tv_tag1 = view.findViewById(R.id.tv_tag1);
            if (iv_bg.isEnabled() || tv_tag1.isEnabled()) {
                tempMikeData.add(mikeData.get(i));
            }
        }
        return tempMikeData;
    }

    /**
     * Clears only the seat container, not the inflated layout or mikeData, so setData can fill it
     * again.
     */
    @Override
    public void removeAllViews() {
        if (mLineContans != null) {
            mLineContans.removeAllViews();
        }
    }

    /**
     * 处理子view数据
     */

    public void setData(List<ChatRoomMicItemBean> data) {
        // A new copy of the caller's items, so later changes to the caller's list do not change
        // the row.
        mikeData.clear();
        mikeData.addAll(data);
        // 每次刷新UI
        mLineContans.removeAllViews();
        for (int i = 0; i < mikeData.size(); i++) {
            // Inflated without a parent, so its layout params are set explicitly below: wrap
            // content with an 8 dp right margin.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_giftmikeuser_item, null);
            TextView iv_bg = view.findViewById(R.id.tv_bg);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            TextView tv_tag1 = view.findViewById(R.id.tv_tag1);

            DynamicImageView aiv_head = view.findViewById(com.cyveno.littlesweet.R.id.iv_head);

            aiv_head.a(mikeData.get(i).getHeadUrl(), R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 54);

            // isHost() == 1 marks the host, whose item shows 主持 in tv_tag; other items show their
            // mic number in tv_tag1.
            if (mikeData.get(i).isHost() == 1) {
                tv_tag.setVisibility(VISIBLE);
                tv_tag.setText("主持");
                tv_tag1.setVisibility(GONE);
            } else {
                tv_tag1.setVisibility(VISIBLE);
                tv_tag.setVisibility(GONE);
                tv_tag1.setText("" + mikeData.get(i).getMicNumber());
            }
            iv_bg.setBackgroundResource(R.drawable.btn_user_bac);
            tv_tag.setBackgroundResource(R.drawable.btn_user_bg);
            tv_tag1.setBackgroundResource(R.drawable.btn_user_bg);
            // Every item starts selected, so right after setData the toggle is on and the listener
            // gets mikeData with true, even when the list is empty.
            iv_bg.setEnabled(true);
            tv_tag.setEnabled(true);
            tv_tag1.setEnabled(true);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ScreenUtils.dip2px(getContext(), 8);
            mLineContans.addView(view, layoutParams);

            // Toggles the item's three views together, updates the toggle, then reports: with 3
            // seats, deselecting one sends the other two with false, and selecting it again sends
            // mikeData with true.
            view.setOnClickListener(v -> {
                iv_bg.setEnabled(!iv_bg.isEnabled());
                tv_tag.setEnabled(!tv_tag.isEnabled());
                tv_tag1.setEnabled(!tv_tag1.isEnabled());

                if (getIsAllMike()) {
                    aiv_allmike.setEnabled(true);
                } else {
                    aiv_allmike.setEnabled(false);
                }

                if (selectListener != null) {
                    if (getIsAllMike()) {
                        selectListener.onSelectionChanged(mikeData, true);
                    } else {
                        selectListener.onSelectionChanged(getTempMikeData(), false);
                    }
                }
            });
        }
        // First report after the rebuild, so the listener sees the new selection without any
        // click.
        aiv_allmike.setEnabled(getIsAllMike());
        if (selectListener != null) {
            if (getIsAllMike()) {
                selectListener.onSelectionChanged(mikeData, true);
            } else {
                selectListener.onSelectionChanged(getTempMikeData(), false);
            }
        }

        // Set again on every setData, replacing the previous handler. The toggle's new state is
        // pushed to all items, so with at least one item the report is either mikeData with true
        // or an empty list with false.
        mRlAll.setOnClickListener(v -> {
            aiv_allmike.setEnabled(!aiv_allmike.isEnabled());
            if (aiv_allmike.isEnabled()) {// 所有的都选择
                for (int i = 0; i < mLineContans.getChildCount(); i++) {
                    View view = mLineContans.getChildAt(i);
                    TextView iv_bg = view.findViewById(R.id.tv_bg);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    TextView tv_tag1 = view.findViewById(R.id.tv_tag1);

                    iv_bg.setEnabled(true);
                    tv_tag.setEnabled(true);
                    tv_tag1.setEnabled(true);
                }
            } else {//都没选中
                for (int i = 0; i < mLineContans.getChildCount(); i++) {
                    View view = mLineContans.getChildAt(i);
                    TextView iv_bg = view.findViewById(R.id.tv_bg);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    TextView tv_tag1 = view.findViewById(R.id.tv_tag1);

                    iv_bg.setEnabled(false);
                    tv_tag.setEnabled(false);
                    tv_tag1.setEnabled(false);
                }
            }

            if (selectListener != null) {
                if (getIsAllMike()) {
                    selectListener.onSelectionChanged(mikeData, true);
                } else {
                    selectListener.onSelectionChanged(getTempMikeData(), false);
                }
            }
        });

    }
}
