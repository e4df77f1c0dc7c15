/*
 * Binds DynamicItemModel rows into item_dynamic_layout. A row with itemType 1 shows only the
 * hot-topic line. Every other row shows the author, time, text, like count and a cover; the cover
 * is thumbnailUrl for dyType 3 and url otherwise. Taps on a row and on its more button go to the
 * OnClickListener with a position that does not count headers, and currentItem keeps the last
 * dyType 3 item bound or tapped.
 */
package com.cybetra.yami.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;
import com.cybetra.yami.ui.community.bean.HotTopicNameBean;
import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * Rows of the dynamics feed (follow / hot / newest / video / photo lists and a user's own list).
 * An item of itemType 1 is the hot-topic header. Taps go to the OnClickListener.
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicItemModel, BaseViewHolder> {

    /** Taps on a row and on its "more" button. */
    public interface OnClickListener {
        void onItemClick(int position, DynamicItemModel item);

        void onMoreClick(int position, DynamicItemModel item);
    }

    private final String type;
    private String pageSource;
    private boolean homePage;
    private OnClickListener onClickListener;
    /**
     * This is set during binding as well as on tap, so while scrolling it can point at a bound
     * video row that was never tapped.
     */
    private DynamicItemModel currentItem;

    public DynamicAdapter(String type) {
        super(R.layout.item_dynamic_layout);
        this.type = type;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setHomePage(boolean homePage) {
        this.homePage = homePage;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    /** The video dynamic last shown or tapped. */
    public DynamicItemModel getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicItemModel item) {
        // The position excludes headers and is taken at bind time; the listeners below capture
        // this value.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (item.itemType == 1) {
            StringBuilder topics = new StringBuilder();
            if (item.topicList != null) {
                for (HotTopicNameBean topic : item.topicList) {
                    // Each topic becomes '#name' plus two spaces, e.g. A and B give '#A  #B  ',
                    // which trim turns into '#A  #B'.
                    topics.append('#').append(topic.topicName).append("  ");
                }
            }
            helper.setText(R.id.tv_dynamic_topics, topics.toString().trim());
            // Here setGone with true shows the view, so the topic line is visible only on header
            // rows.
            helper.setGone(R.id.tv_dynamic_topics, true);
            helper.setGone(R.id.tv_dynamic_content, false);
            helper.setGone(R.id.videoContent, false);
            // Header rows return before any click listener is set.
            return;
        }
        if (item.dyType == 3) {
            currentItem = item;
        }
        helper.setText(R.id.tv_dynamic_name, item.nickName == null ? "" : item.nickName);
        helper.setText(R.id.tv_dynamic_time, item.dateLabel == null ? "" : item.dateLabel);
        helper.setText(R.id.tv_dynamic_content, item.content == null ? "" : item.content);
        // Content is hidden when it is null or empty.
        helper.setGone(R.id.tv_dynamic_content, !TextUtils.isEmpty(item.content));
        helper.setText(R.id.tv_dynamic_good, String.valueOf(item.goodNum));
        helper.setGone(R.id.tv_dynamic_topics, false);
        helper.setGone(R.id.videoContent, true);
        ImageView head = helper.getView(R.id.iv_dynamic_head);
        ImageLoader.load(head, item.headPortraitUrl);
        ImageView cover = helper.getView(R.id.ivCv);
        String coverUrl = item.dyType == 3 ? item.thumbnailUrl : item.url;
        cover.setVisibility(TextUtils.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.load(cover, coverUrl);
        }
        // A row tap updates currentItem before the listener runs, so getCurrentItem returns the
        // tapped video inside the callback.
        helper.itemView.setOnClickListener(v -> {
            if (item.dyType == 3) {
                currentItem = item;
            }
            if (onClickListener != null) {
                onClickListener.onItemClick(position, item);
            }
        });
        helper.getView(R.id.tv_dynamic_more).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onMoreClick(position, item);
            }
        });
    }
}
