/*
 * Screen callbacks for the reserved-message list: a loaded list to show, or an empty state.
 */
package com.quatatec.plus.statistic.msgcontract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.BespokeMsgBean;

import java.util.List;

/**
 * Reserved (bespoke) messages (BespokeMessageActivity).
 */
public interface BespokeMessageContract {
    interface BespokeMessageView extends BaseView {
        void showMessages(List<BespokeMsgBean> listData);

        void showEmptyState();
    }
}
