package com.cybetra.yami.ui.home.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.LabelIdBean;

/**
 * Create-label page: add a label of my own under a label group, or delete one.
 */
public interface CreateLabelContract {

    interface View extends BaseView {
        void createDefinitionLabelSuccess(String labelId, String labelName);

        void createDefinitionLabelFail(String errorMsg);

        void removeLabelSuccess(Integer position, LabelIdBean bean);
    }
}
