/*
 * Loads two data sets for the personal-center page. onBannerPrev requests customer-center data for
 * CustomerCenterCallback, and onBannerNext requests the banner list for the "myCenterMiddle" slot
 * for BannerListCallback.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.BannerContract;

public class MyCenterPresenter extends BasePresenter<BannerContract.BannerView> implements BannerContract.BannerPresenter {

    @Override
    public void onBannerPrev() {
        subscribe2(ApiClient.getOrderApi().getCustomerCenter(), new CustomerCenterCallback(this));
    }

    @Override
    public void onBannerNext() {
        subscribe2(ApiClient.getUserApi().getBannerList("myCenterMiddle"), new BannerListCallback(this));
    }
}
