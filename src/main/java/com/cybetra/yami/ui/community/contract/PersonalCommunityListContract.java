package com.cybetra.yami.ui.community.contract;

import com.cybetra.yami.common.base.BaseView;

public interface PersonalCommunityListContract {
    /** The page learns its dynamics count through EVENT_UPDATE_MY_DYNAMIC_TOTAL / EVENT_UPDATE_OTHER_USER_DYNAMIC_TOTAL. */
    interface View extends BaseView {
    }
}
