package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.DictionaryNewBean;

import java.util.List;

/**
 * 字典选择页契约
 */
public interface DictionaryContract {

    /**
     * 字典视图
     */
    interface DictionaryView extends BaseView {

        /**
         * 展示字典列表
         *
         * @param list 字典项
         */
        void showDictionary(List<DictionaryNewBean> list);

        /**
         * 展示空态
         */
        void showEmpty();
    }

    /**
     * 字典选择 Presenter
     */
    interface DictionaryPresenter {

        /**
         * 重新加载字典列表
         */
        void onReload();

        /**
         * 选择字典项
         *
         * @param value 字典值
         * @param type  字典类型
         */
        void onSelect(String value, int type);
    }
}
