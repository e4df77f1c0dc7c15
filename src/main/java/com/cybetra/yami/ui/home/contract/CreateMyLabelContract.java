package com.cybetra.yami.ui.home.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.HobbiesLabelBean;
import com.cybetra.yami.ui.home.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * My labels page: the label groups to choose from, my chosen labels, and saving the choice.
 */
public interface CreateMyLabelContract {

    interface View extends BaseView {
        void queryLabelPersonalListSuccess(ArrayList<LabelBean> list);

        void queryMyFavouriteLabelsSuccess(List<HobbiesLabelBean> list);

        void setSaveLabelSuccess();
    }
}
