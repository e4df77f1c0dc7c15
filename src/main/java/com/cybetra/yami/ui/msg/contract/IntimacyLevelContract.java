package com.cybetra.yami.ui.msg.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.IntimacyLevelBean;

/**
 * The intimacy level list with one user (IntimacyLevelDialog).
 */
public interface IntimacyLevelContract {
    interface View extends BaseView {
        void queryIntimacyLevelInfoSuccess(IntimacyLevelBean bean);
    }
}
