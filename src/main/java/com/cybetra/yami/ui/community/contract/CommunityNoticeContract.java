package com.cybetra.yami.ui.community.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.CommunityNoticeBean;

import java.util.List;

public interface CommunityNoticeContract {
    interface View extends BaseView {
        /** One page (from 1) of notices; null or empty when there are no more. */
        void queryCommunityNoticeSuccess(int page, List<CommunityNoticeBean> list);
    }
}
