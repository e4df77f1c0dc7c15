/*
 * Binds CommunityNoticeBean rows into item_community_notice, showing the name, the text, a
 * formatted time, the avatar and an optional article picture. A tap turns the notice into a
 * CommunifyItemBean that holds only the articleId. It then opens the detail page through
 * HomeActivityHelper, which launches from the top activity.
 */
package com.cybetra.yami.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.community.bean.CommunityNoticeBean;
import com.cybetra.yami.ui.community.utils.DynamicUtils;
import com.quatatec.lib_component_common.util.ImageLoader;

import java.util.ArrayList;

/** Community notices; a row opens the dynamic. */
public class CommunityNoticeAdapter extends BaseQuickAdapter<CommunityNoticeBean, BaseViewHolder> {

    public CommunityNoticeAdapter() {
        super(R.layout.item_community_notice, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNoticeBean item) {
        helper.setText(R.id.tv_notice_name, item.nickName == null ? "" : item.nickName);
        // Content from the server wins; without it, type 2 gets one fixed text and every other
        // type, null included, gets the other.
        helper.setText(R.id.tv_notice_content, item.content != null ? item.content
                : item.type != null && item.type == 2 ? "撩了你一下" : "赞了你的动态");
        helper.setText(R.id.tv_notice_time, item.createTime == null ? "" : DynamicUtils.formatTime(item.createTime));
        ImageLoader.load((ImageView) helper.getView(R.id.iv_notice_head), item.headUrl);
        ImageView picture = helper.getView(R.id.iv_notice_picture);
        // Visibility is set on every bind because rows are recycled; otherwise a stale picture
        // from an earlier row could show.
        picture.setVisibility(TextUtils.isEmpty(item.articleUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.articleUrl)) {
            ImageLoader.load(picture, item.articleUrl);
        }
        helper.itemView.setOnClickListener(v -> HomeActivityHelper.startDynamicDetailActivity(toItem(item)));
    }

    /**
     * Only articleId is copied, so the detail page is opened with a null customerId.
     */
    private static com.cybetra.yami.ui.community.bean.CommunifyItemBean toItem(CommunityNoticeBean notice) {
        com.cybetra.yami.ui.community.bean.CommunifyItemBean item = new com.cybetra.yami.ui.community.bean.CommunifyItemBean();
        item.articleId = notice.articleId;
        return item;
    }
}
