/*
 * Grid adapter for one page of gifts; it keeps the owning GiftPagerAdapter and hands every cell
 * bind to its convertGiftItem, where all cell drawing and selection state live.
 */
package com.cybetra.yami.ui.msg.plugins.gifts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolia.pick.core.adapter.ItemViewHolder;

/**
 * 礼物列表适配器
 */
class GiftItemAdapter extends BaseQuickAdapter<ChatGiftBean, ItemViewHolder> {
    final GiftPagerAdapter pagerAdapter;
    GiftItemAdapter(GiftPagerAdapter pagerAdapter, int layoutResId) {
        super(layoutResId);
        this.pagerAdapter=pagerAdapter;
    }

    @Override
    protected void convert(ItemViewHolder helper, ChatGiftBean item) {
        pagerAdapter.convertGiftItem(helper,item);
    }
}
