package com.cybetra.yami.ui.community.model;

import com.cybetra.yami.common.base.BaseBean;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;

import java.util.List;

/** One page of the dynamics feed: the items, the cursor of the next page and the total count. */
public class DynamicHomeOutModel extends BaseBean {
    public List<DynamicItemModel> list;
    public String loadTime;
    public String count;
}
