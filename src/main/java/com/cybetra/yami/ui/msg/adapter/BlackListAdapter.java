/*
 * Adapter for the blocked-user list that builds each row from a BlackUserBean: avatar, nickname,
 * verification icons, attribute labels and signature. convert tags the row root and the operation
 * icon with the bean and its adapter position, and registers the adapter itself as their click
 * listener. onClick reads those tags back and sends an icon click to onOperaClick and a row click
 * to onItemClick of the listener given to setListener, after ClickThrottle filters rapid repeats.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.lib_component_common.util.ClickThrottle;
import com.quatatec.lib_component_common.util.StringUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.ui.msg.bean.BlackUserBean;

import java.util.ArrayList;

public class BlackListAdapter extends BaseQuickAdapter<BlackUserBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Receives row and operation clicks; while it is null, clicks are dropped silently.
     */
    private OnItemOperaListener listener;


    public BlackListAdapter(Context context) {
        super(R.layout.item_black_list, new ArrayList<>());
    }


    public void setListener(OnItemOperaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickThrottle reports as too fast after the previous one is ignored
        // entirely.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.root_view:
            case R.id.iv_opera:
                //当前条目数据及下标
                BlackUserBean itemData = (BlackUserBean) v.getTag(R.id.tag_1);
                // Both tags are written in convert; the position is the adapter position from when
                // the row was last bound, not looked up again here.
                int itemPosition = (int) v.getTag(R.id.tag_2);
                if (v.getId() == R.id.iv_opera) {
                    if (listener != null) {
                        listener.onOperaClick(itemPosition, itemData);
                    }
                } else {
                    // Row clicks are forwarded only with a non-null bean, whereas icon clicks go
                    // out even if the tag is null.
                    if (itemData != null) {
                        if (listener != null) {
                            listener.onItemClick(itemPosition, itemData);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackUserBean moment) {

        DynamicImageView ivHead = helper.getView(com.cyveno.littlesweet.R.id.iv_head);
        ivHead.loadImage(moment.headUrl, R.drawable.shape_avatar_default
            , R.drawable.shape_avatar_default, 120);

        ViewGroup root_view = helper.getView(R.id.root_view);
        root_view.setOnClickListener(this);
        root_view.setTag(R.id.tag_1, moment);
        root_view.setTag(R.id.tag_2, helper.getAdapterPosition());

        // Line breaks are stripped first so the name stays on one line, then the text is cut by
        // StringUtils.truncateByWidth with a limit of 7.
        String nickText = StringUtils.removeLineBreaks(moment.nickName);
        helper.setText(com.cyveno.littlesweet.R.id.tv_name, StringUtils.truncateByWidth(nickText, 7));

        // Each icon is visible only when its status field equals 2; any other value hides it.
        helper.setGone(R.id.iv_real_people, moment.isLivingAuth == 2);
        helper.setGone(R.id.iv_real_name, moment.identityStatus == 2);
        ViewGroup ll_attribute = helper.getView(R.id.ll_attribute);
        // Rows are recycled, so labels from the previously bound user must be cleared before
        // adding this user's, or they would pile up.
        ll_attribute.removeAllViews();
        // One small single-line label with a 4dp right margin is added per attribute string; a
        // null or empty array leaves the container empty.
        if (moment.customerExtInfo != null && moment.customerExtInfo.length > 0) {
            for (String s : moment.customerExtInfo) {
                AppCompatTextView appCompatTextView = new AppCompatTextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(4);
                appCompatTextView.setLayoutParams(layoutParams);
                appCompatTextView.setBackgroundResource(R.drawable.bg_home_near_user_attribute_label);
                appCompatTextView.setSingleLine(true);
                appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
                appCompatTextView.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(1), DensityUtils.dp2px(4), DensityUtils.dp2px(1));
                appCompatTextView.setTextColor(mContext.getResources().getColor(R.color.color_767676));
                appCompatTextView.setTextSize(10);
                appCompatTextView.setText(s);
                ll_attribute.addView(appCompatTextView);
            }
        }

        // A null or empty signature shows the default hint text instead.
        if (TextUtils.isEmpty(moment.signName)){
            ((TextView) helper.getView(com.cyveno.littlesweet.R.id.tv_sign)).setText(R.string.masg_user_card_hint);
        } else {
            ((TextView) helper.getView(com.cyveno.littlesweet.R.id.tv_sign)).setText(moment.signName);
        }

        // The operation icon gets the same click listener and tags as the row, so onClick tells
        // them apart only by view id.
        ImageView iv_opera = helper.getView(R.id.iv_opera);
        iv_opera.setOnClickListener(this);
        iv_opera.setTag(R.id.tag_1, moment);
        iv_opera.setTag(R.id.tag_2, helper.getAdapterPosition());
    }

    public interface OnItemOperaListener {
        void onOperaClick(int position, BlackUserBean item);

        void onItemClick(int position, BlackUserBean item);
    }
}
