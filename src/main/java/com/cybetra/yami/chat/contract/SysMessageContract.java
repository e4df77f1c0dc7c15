package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.SysMessage;

import java.util.List;

public interface SysMessageContract {

    interface SysMessageCallback {
        /**
         * typeFresh restarts at the first page; otherwise the next page is loaded.
         */
        void loadPage(String v, boolean typeFresh);
    }

    interface SysMessageView extends BaseView {
        void onSysMessagesLoaded(boolean isRefresh, List<SysMessage> sysMessages);
    }
}
