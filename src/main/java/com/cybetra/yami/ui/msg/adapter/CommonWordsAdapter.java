/*
 * Quick adapter that inflates item_common_words for each phrase item and writes its phrase into
 * tv_content.
 */
package com.cybetra.yami.ui.msg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.CommonWordsBean;

/**
 * Rows of my common phrases: one phrase each.
 */
public class CommonWordsAdapter extends BaseQuickAdapter<CommonWordsBean.Item, BaseViewHolder> {

    public CommonWordsAdapter() {
        super(R.layout.item_common_words);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonWordsBean.Item item) {
        // Each bind overwrites the text, so a recycled row never keeps the previous phrase.
        helper.setText(R.id.tv_content, item.phrase);
    }
}
