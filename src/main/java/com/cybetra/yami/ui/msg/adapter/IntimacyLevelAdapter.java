/*
 * List adapter for intimacy levels whose rows depend on a detail set from outside:
 * setIntimacyDetail stores the user's current level, and each bound row compares its own level
 * with it.
 */
package com.cybetra.yami.ui.msg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.cybetra.yami.ui.msg.bean.IntimacyLevelBean;

/**
 * Intimacy levels: level, name, the intimacy it needs and what it unlocks; levels reached are
 * marked.
 */
public class IntimacyLevelAdapter extends BaseQuickAdapter<IntimacyLevelBean.Level, BaseViewHolder> {
    private ConversationUserInfo.IntimacyDetail intimacyDetail;
    private boolean isSkipWxChat;

    public IntimacyLevelAdapter() {
        super(R.layout.item_intimacy_level);
    }

    /**
     * Rows already on screen are not redrawn here; the new detail shows on their next bind.
     */
    public void setIntimacyDetail(ConversationUserInfo.IntimacyDetail intimacyDetail, boolean isSkipWxChat) {
        this.intimacyDetail = intimacyDetail;
        this.isSkipWxChat = isSkipWxChat;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntimacyLevelBean.Level item) {
        // With no detail every row is unreached; with current level 3, rows for levels 1 to 3 are
        // selected.
        boolean reached = intimacyDetail != null && intimacyDetail.intimacyLevel >= item.intimacyLevel;
        helper.setText(R.id.tv_level, "Lv." + item.intimacyLevel + " " + (item.levelName == null ? "" : item.levelName));
        helper.setText(R.id.tv_experience, item.experience + "°C");
        helper.setText(R.id.tv_description, item.description == null ? "" : item.description);
        helper.getView(R.id.tv_level).setSelected(reached);
    }
}
