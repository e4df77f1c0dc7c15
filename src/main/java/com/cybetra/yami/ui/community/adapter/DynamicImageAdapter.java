package com.cybetra.yami.ui.community.adapter;

import com.cybetra.yami.ui.community.bean.CommunifyItemBean;

/** The pictures of the dynamic detail page: as in the lists. */
public class DynamicImageAdapter extends GlideImageAdapter {
    public DynamicImageAdapter(String currentPage, CommunifyItemBean item) {
        super(currentPage, item);
    }
}
