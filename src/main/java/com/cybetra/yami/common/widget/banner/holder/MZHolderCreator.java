package com.cybetra.yami.common.widget.banner.holder;

/**
 * Makes a fresh page holder for each page of an {@link com.cybetra.yami.common.widget.banner.MZBannerView}.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
