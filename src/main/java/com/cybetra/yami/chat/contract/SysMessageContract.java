package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.SysMessage;

import java.util.List;

public interface SysMessageContract {

    interface SysMessageCallback {
        /**
         * isRead sets the flag either way, so one call can mark a message read or unread.
         */
        void setMessageRead(String id,boolean isRead);
    }

    interface SysMessageView extends BaseView {
        void showSysMessages(boolean hasMore, List<SysMessage> sysMessages);
    }
}
