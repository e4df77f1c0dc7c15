/*
 * Callbacks for a paged interaction-message list. Page results and failures say whether they came
 * from a refresh, and a delete reports either the row position or an error text.
 */
package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.DynamicInteractiveKudosListBean;

import java.util.List;

public interface DynamicInteractiveKindListContract {
    interface View extends BaseView {
        void queryPageSuccess(boolean isRefresh, List<DynamicInteractiveKudosListBean> list);

        void queryPageFail(boolean isRefresh);

        void deleteInteractiveMsgSuccess(int position);

        void deleteInteractiveMsgFail(String message);
    }
}
