/*
 * Binds like notifications into the shared item_community_notice layout. The text is chosen by the
 * adapter-wide type rather than per item, and the article picture is always hidden. A tap opens
 * the liker's profile using the held context. A long press hands the header-free position to the
 * InteractiveMessageListener for deletion.
 */
package com.cybetra.yami.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.community.bean.DynamicInteractiveKudosListBean;
import com.cybetra.yami.ui.community.utils.DynamicUtils;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.listener.InteractiveMessageListener;

import java.util.ArrayList;

/** Who liked (type 3 a dynamic, 4 a comment, else a reply); a tap opens the profile, a long press deletes the row. */
public class InteractiveMessageKudosAdapter extends BaseQuickAdapter<DynamicInteractiveKudosListBean, BaseViewHolder> {
    private final Context context;
    /**
     * There is one value for the whole list: 3 gives the dynamic text, and any other value gives
     * the comment text.
     */
    private final int type;
    private InteractiveMessageListener listener;

    public InteractiveMessageKudosAdapter(Context context, int type) {
        super(R.layout.item_community_notice, new ArrayList<>());
        this.context = context;
        this.type = type;
    }

    public void setListener(InteractiveMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInteractiveKudosListBean item) {
        helper.setText(R.id.tv_notice_name, item.nickName == null ? "" : item.nickName);
        helper.setText(R.id.tv_notice_content, type == 3 ? "赞了你的动态" : "赞了你的评论");
        helper.setText(R.id.tv_notice_time, item.createTime == null ? "" : DynamicUtils.formatTime(item.createTime));
        ImageLoader.load((ImageView) helper.getView(R.id.iv_notice_head), item.headUrl);
        // This is hidden on every bind, since likes show no picture.
        helper.getView(R.id.iv_notice_picture).setVisibility(View.GONE);
        helper.itemView.setOnClickListener(v -> PersonalHomePageActivity.Companion.start(context, item.customerId, 1));
        helper.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                // The position is read at long-press time, so it stays correct after earlier
                // removals.
                listener.delInteractiveMsg(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
