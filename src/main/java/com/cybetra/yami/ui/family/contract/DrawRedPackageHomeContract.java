package com.cybetra.yami.ui.family.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.family.bean.DrawRedPackageItemBean;

import java.util.List;

public interface DrawRedPackageHomeContract {
    interface View extends BaseView {
        /** One page of red packets; null when the request failed. */
        void onQueryList(int page, List<DrawRedPackageItemBean> list);
    }
}
