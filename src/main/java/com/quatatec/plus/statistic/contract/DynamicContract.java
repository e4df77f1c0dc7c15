package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.HotTopicNameBean;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;

import java.util.List;

public interface DynamicContract {
    interface View extends BaseView {
        /** Hot topics for the recommend page header; null or empty when there are none. */
        void onHotTopicsLoaded(List<HotTopicNameBean> topics);

        /** One page of the feed; null when the request failed. */
        void onDynamicLoaded(boolean refresh, DynamicHomeOutModel dynamicHomeOutModel);
    }
}
