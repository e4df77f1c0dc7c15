/*
 * Pairs the family view with the family presenter. The view gets success callbacks that carry the
 * new name or sign, and error callbacks that carry a message. The presenter starts both changes
 * from a family id.
 */
package com.cybetra.yami.family.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 家族相关的合约
 * 定义 View 和 Presenter 接口
 */
public interface FamilyContract {

    interface FamilyView extends BaseView {
         void modifyFamilyNameSuccess(String familyName);
         void modifyFamilySignSuccess(String familySign);
         void onFamilyNameError(String error);
         void onFamilySignError(String error);
    }

    /**
     * Implementations call back the FamilyView methods above, one success or error callback for
     * each request.
     */
    interface FamilyPresenter {
         void modifyFamilySign(String familyId, String familySign);
         void modifyFamilyName( String familyId, String familyName);
    }
}
