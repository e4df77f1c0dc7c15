/*
 * Makes three independent requests, each reporting to the view only while it is attached: a page
 * of hosts, the online status of given customer ids, and the banners of a type.
 */
package com.quatatec.plus.statistic.homepresenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.ui.home.bean.BannerBean;
import com.cybetra.yami.ui.home.bean.DavListInfoBean;
import com.cybetra.yami.ui.home.bean.OnlineStatusBean;
import com.quatatec.plus.statistic.homecontract.VoicerListContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Voice hosts by category (pageSize rows from offset), their online status, and the list's banner.
 */
public class VoicerListPresenter extends BasePresenter<VoicerListContract.View> {

    /**
     * All four values are sent exactly as given, as strings, so the caller converts numbers such
     * as pageSize and offset before calling.
     */
    public void loadVoicerList(String pageSize, String offset, String categoryType, String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("offset", offset);
        params.put("categoryType", categoryType);
        params.put("categoryId", categoryId);
        subscribe2(ApiClient.getOrderApi().listVoicers(ApiClient.createStringJsonBody(params)), new HttpCallback<List<DavListInfoBean>>() {
            @Override
            protected void onSuccess(List<DavListInfoBean> list) {
                // A null body becomes an empty list, and so does a failure, so onListLoaded never
                // gets null and an empty page looks the same as an error.
                if (view != null) {
                    view.onListLoaded(list != null ? list : new ArrayList<>());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.onListLoaded(new ArrayList<>());
                }
            }
        });
    }

    public void loadOnlineStatus(ArrayList<String> customerIds) {
        // An Object map because the value is a list, sent through createObjectJsonBody instead of
        // the string-body helper used by the other requests.
        Map<String, Object> params = new HashMap<>();
        params.put("customerIds", customerIds);
        subscribe2(ApiClient.getOrderApi().queryOnlineStatus(ApiClient.createObjectJsonBody(params)), new HttpCallback<OnlineStatusBean>() {
            // Only success is handled here; a failed status request makes no view call from this
            // code.
            @Override
            protected void onSuccess(OnlineStatusBean bean) {
                if (view != null) {
                    view.onOnlineStatusLoaded(bean);
                }
            }
        });
    }

    public void loadBanner(String bannerType) {
        // The platform is fixed to "android" and the app's version name goes along. bannerType
        // comes back as showBanner's category so the view can match banners to their type.
        subscribe2(ApiClient.getChatApi().queryBanners(bannerType, "android", DeviceUtils.getVersionName()), new HttpCallback<List<BannerBean>>() {
            @Override
            protected void onSuccess(List<BannerBean> list) {
                if (view != null) {
                    view.showBanner(bannerType, list);
                }
            }
        });
    }
}
