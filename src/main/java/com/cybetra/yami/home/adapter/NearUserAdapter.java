/*
 * Shows the nearby-user list and keeps a map from customerId to user beside the adapter data, so
 * that load-more pages skip users already shown. Each bind fills in the avatar, the truncated
 * name, the verification badges, attribute labels built at runtime, the signature or a hint, and a
 * chat icon. It also stores the bean and position as tags on the row and on the action icon. A
 * single onClick reads those tags back and passes the item to the ItemClickListener, and every
 * bound id is reported to NearUserFilter.
 */
package com.cybetra.yami.home.adapter;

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
import com.cybetra.yami.ui.home.bean.HomeNearUserBean;
import com.cybetra.yami.ui.home.utils.NearUserFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NearUserAdapter extends BaseQuickAdapter<HomeNearUserBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * May be null, and clicks are then ignored.
     */
    private ItemClickListener listener;
    /**
     * Holds the customerIds present in the list. updateUsers relies on it for de-duplication and
     * rebuilds it on every reload.
     */
    private Map<String, HomeNearUserBean> userMap = new HashMap<>();

    public NearUserAdapter() {
        // Starts with an empty mutable list, so getData() is non-null and load-more can append to
        // it at once.
        super(R.layout.item_home_near_user_list, new ArrayList<>());
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickThrottle reports a fast click, before any tag is read.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.root_view:
                // tag_1 and tag_2 were set in convert, and the position is the one captured at
                // bind time.
                HomeNearUserBean bean = (HomeNearUserBean) view.getTag(R.id.tag_1);
                int pos = (int) view.getTag(R.id.tag_2);
                if (bean != null && listener != null) listener.onItemClick(pos, bean);
                break;
            case R.id.iv_opera:
                HomeNearUserBean bean1 = (HomeNearUserBean) view.getTag(R.id.tag_1);
                int position = (int) view.getTag(R.id.tag_2);
                // Unlike the row click, this path calls the listener even when the bean tag is
                // null.
                if (listener != null) listener.onOperaClick(position, bean1);
                break;
        }
    }

    /**
     * 用户更新
     *
     * @param reload true:刷新数据 false:加载更多
     * @param data   数据
     * @return 没有新增数据时返回 true
     */
    public boolean updateUsers(boolean reload, Collection<? extends HomeNearUserBean> data) {
        // Null data skips both branches and returns true.
        boolean noMoreData = true;
        if (data != null) {
            if (reload) {
                // The map is cleared before the rebuild, so it only ever mirrors the data that
                // replaceData installs. If ids repeat within one reload, the map keeps the last
                // one while the list keeps them all.
                userMap.clear();
                for (HomeNearUserBean user : data) {
                    userMap.put(user.customerId, user);
                }
                replaceData(data);
                // On reload, an empty page means there is no data, and any non-empty page returns
                // false.
                noMoreData = data.isEmpty();
            } else {
                Iterator<? extends HomeNearUserBean> iterator = data.iterator();
                if (getData() != null) {
                    while (iterator.hasNext()) {
                        HomeNearUserBean needAddUser = iterator.next();
                        // Skips users whose id is already shown. For example, with A and B listed,
                        // a page of A and C appends only C and returns false, while a page of A
                        // and B appends nothing and returns true.
                        if (!userMap.containsKey(needAddUser.customerId)) {
                            getData().add(needAddUser);
                            // Registers the id at once, so a repeated id later in the same page is
                            // skipped too.
                            userMap.put(needAddUser.customerId, needAddUser);
                            noMoreData = false;
                        }
                    }
                    // Refreshes the whole list once after the loop, even when nothing was
                    // appended.
                    notifyDataSetChanged();
                }
            }
        }
        return noMoreData;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNearUserBean item) {
        DynamicImageView ivHead = helper.getView(com.cyveno.littlesweet.R.id.iv_head);
        ivHead.loadImage(item.headUrl, R.drawable.shape_avatar_default,
                R.drawable.shape_avatar_default, 10 * 12);

        ViewGroup view = helper.getView(R.id.root_view);
        view.setOnClickListener(this);
        view.setTag(R.id.tag_1, item);
        // The position saved here is the adapter position at bind time and is what onClick
        // reports.
        view.setTag(R.id.tag_2, helper.getAdapterPosition());

        helper.setText(com.cyveno.littlesweet.R.id.tv_name, StringUtils.truncateByWidth(StringUtils.removeLineBreaks(item.nickName),
                7));



        // The flag passed to setGone is true only when isLivingAuth equals 2, and the real-name
        // badge's flag only when identityStatus equals 1.
        helper.setGone(R.id.iv_real_people, item.isLivingAuth == 2);
        helper.setGone(R.id.iv_real_name, item.identityStatus == 1);

        ViewGroup llAttribute = helper.getView(R.id.ll_attribute);
        // Recycled holders still have the labels of the item they showed before, so they must be
        // removed before new ones are added.
        llAttribute.removeAllViews();
        String[] tagNames = item.customerExtInfoList;
        // A null or empty tag array leaves the attribute row empty.
        if (tagNames != null && tagNames.length > 0) {
            for (String tagName : tagNames) {
                AppCompatTextView childView = new AppCompatTextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dp2px(4);
                childView.setLayoutParams(params);
                childView.setBackgroundResource(R.drawable.bg_home_near_user_attribute_label);
                childView.setSingleLine(true);
                childView.setEllipsize(TextUtils.TruncateAt.END);
                childView.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(1), DensityUtils.dp2px(4), DensityUtils.dp2px(1));
                childView.setTextColor(mContext.getResources().getColor(R.color.color_767676));
                // setTextSize with a plain number uses scaled pixels, so labels are 10sp.
                childView.setTextSize(10);
                childView.setText(tagName);
                llAttribute.addView(childView);
            }
        }

        //hint
        if (TextUtils.isEmpty(item.signName)) {
            // TextUtils.isEmpty treats null and the empty string alike, and both show the hint
            // resource.
            TextView intro = helper.getView(com.cyveno.littlesweet.R.id.tv_sign);
            intro.setText(R.string.masg_user_card_hint);
        } else {

            TextView intro = helper.getView(com.cyveno.littlesweet.R.id.tv_sign);
            intro.setText(item.signName);
        }
        ImageView view1 = helper.getView(R.id.iv_opera);
        view1.setOnClickListener(this);
        view1.setTag(R.id.tag_1, item);
        // The action icon gets the same tag scheme as the row, so onClick can read both the same
        // way.
        view1.setTag(R.id.tag_2, helper.getAdapterPosition());

        // isChatUp chooses which chat icon is shown.
        if (item.isChatUp) {
            view1.setImageResource(R.drawable.icon_home_near_chat_up);
        } else {
            view1.setImageResource(R.drawable.icon_home_near_chat);
        }
        // Runs on every bind, including rebinds of the same item, so NearUserFilter may get the
        // same id more than once.
        NearUserFilter.INSTANCE.addUserId(item.customerId);
    }

    /**
     * Set through setListener, and onClick calls it after the fast-click check.
     */
    public interface ItemClickListener {
        void onItemClick(int position, HomeNearUserBean bean);

        void onOperaClick(int position, HomeNearUserBean bean);
    }
}
