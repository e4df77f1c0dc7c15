/*
 * Declares the callbacks the common-phrase screens get from their presenter: the loaded list, a
 * deletion, a save, a result and completion. Every method has an empty default, so an implementer
 * overrides only what it needs.
 */
package com.cybetra.yami.ui.msg.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.CommonWordsBean;

/**
 * Common phrases: the list (CommonWordsFragment) and the edit screen (CommonWordsEditActivity).
 */
public interface CommonWordsContract {
    interface View extends BaseView {
        default void getCommonWordsDataSuccess(CommonWordsBean bean) {
        }

        default void deleteCommonWordSuccess() {
        }

        default void saveCommonWordsSuccess() {
        }

        default void onCommonWordsResult(CommonWordsBean bean) {
        }

        default void onCommonWordsComplete() {
        }

        /** The default bodies, as the screens call them. */
        final class DefaultImpls {
            /**
             * The private constructor keeps this holder of static no-op methods from being
             * instantiated.
             */
            private DefaultImpls() {
            }

            public static void onCommonWordsResult(View view, CommonWordsBean bean) {
            }

            public static void onCommonWordsComplete(View view) {
            }
        }
    }
}
